package me.hd.hookgg.script

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

open class BaseActivity : AppCompatActivity()

object ResourceConstants {
    /** True when the resources are in night mode. */
    val resourceCheck: (Resources) -> Boolean = {
        it.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}

/** A system bar's scrim colours, color in light mode and flag in dark mode, and the dark mode check. */
data class StatusBarStyle(val color: Int, val flag: Int, val check: (Resources) -> Boolean)

/** The navigation bar's light and dark scrim colours. */
object WindowSizes {
    val first = Color.argb(0xe6, 0xff, 0xff, 0xff)
    val second = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}

/** Lays the window out behind the system bars, coloured from their styles, with icons that stay readable. */
interface WindowStyler {
    fun applyStyle(
        lightMode: StatusBarStyle, darkMode: StatusBarStyle, window: Window, decorView: View,
        isLightMode: Boolean, isDarkMode: Boolean
    )
}

/** lightMode styles the status bar and darkMode the navigation bar; each flag says its bar is dark. */
open class WindowStylerLegacy : WindowStyler {
    override fun applyStyle(
        lightMode: StatusBarStyle, darkMode: StatusBarStyle, window: Window, decorView: View,
        isLightMode: Boolean, isDarkMode: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = if (isLightMode) lightMode.flag else lightMode.color
        window.navigationBarColor = if (isDarkMode) darkMode.flag else darkMode.color
        WindowInsetsControllerCompat(window, decorView).run {
            isAppearanceLightStatusBars = !isLightMode
            isAppearanceLightNavigationBars = !isDarkMode
        }
    }
}

/** From Android 10 the system would draw its own scrims over the bars: off, so the styles' colours show. */
@RequiresApi(Build.VERSION_CODES.Q)
class WindowStylerApi29 : WindowStylerLegacy() {
    override fun applyStyle(
        lightMode: StatusBarStyle, darkMode: StatusBarStyle, window: Window, decorView: View,
        isLightMode: Boolean, isDarkMode: Boolean
    ) {
        super.applyStyle(lightMode, darkMode, window, decorView, isLightMode, isDarkMode)
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
    }
}

object InsetsHelper {
    fun setInsetsListener(view: View, listener: OnApplyWindowInsetsListener) =
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}

/** Pads the view by the system bars' insets. */
class InsetsCallback(@JvmField val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
