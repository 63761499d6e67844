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

object DarkMode {
    /** True when the resources are in night mode. */
    val detect: (Resources) -> Boolean = {
        it.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}

/** A system bar's scrim colours in light and in dark mode, and the dark mode check. */
data class SystemBarStyle(val lightScrim: Int, val darkScrim: Int, val detectDarkMode: (Resources) -> Boolean)

/** The navigation bar's light and dark scrim colours. */
object NavigationBarScrims {
    val light = Color.argb(0xe6, 0xff, 0xff, 0xff)
    val dark = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
}

/** Lays the window out behind the system bars, coloured from their styles, with icons that stay readable. */
interface WindowStyler {
    fun applyStyle(
        statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, decorView: View,
        statusBarIsDark: Boolean, navigationBarIsDark: Boolean
    )
}

open class WindowStylerLegacy : WindowStyler {
    override fun applyStyle(
        statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, decorView: View,
        statusBarIsDark: Boolean, navigationBarIsDark: Boolean
    ) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = if (statusBarIsDark) statusBarStyle.darkScrim else statusBarStyle.lightScrim
        window.navigationBarColor = if (navigationBarIsDark) navigationBarStyle.darkScrim else navigationBarStyle.lightScrim
        WindowInsetsControllerCompat(window, decorView).run {
            isAppearanceLightStatusBars = !statusBarIsDark
            isAppearanceLightNavigationBars = !navigationBarIsDark
        }
    }
}

/** From Android 10 the system would draw its own scrims over the bars: off, so the styles' colours show. */
@RequiresApi(Build.VERSION_CODES.Q)
class WindowStylerApi29 : WindowStylerLegacy() {
    override fun applyStyle(
        statusBarStyle: SystemBarStyle, navigationBarStyle: SystemBarStyle, window: Window, decorView: View,
        statusBarIsDark: Boolean, navigationBarIsDark: Boolean
    ) {
        super.applyStyle(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark)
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
