package me.hd.hookgg.script;

import com.highcapable.yukihookapi.hook.core.YukiResourcesHookCreator;

/**
 * Immutable: kind and creator are fixed at construction, and each get call runs the selected
 * accessor again rather than returning a stored result.
 */
public final class ResourcesHookSupplier implements Hookable {

    public final int kind;

    public final YukiResourcesHookCreator.ResourcesHookCreator creator;

    public ResourcesHookSupplier(YukiResourcesHookCreator.ResourcesHookCreator creator, int kind) {
        this.kind = kind;
        this.creator = creator;
    }

    @Override
    public Object get() {
        // kind selects which of the creator's static accessors is invoked
        switch(kind) {
            // Any kind outside 0 to 8, negatives included, lands here, so an unexpected selector
            // still returns a value instead of throwing.
            default: return YukiResourcesHookCreator.ResourcesHookCreator.ᛱᛱᛳ(creator);
            case 0: return YukiResourcesHookCreator.ResourcesHookCreator.ᛱᛱᛷ(creator);
            case 1: return YukiResourcesHookCreator.ResourcesHookCreator.ᛱᛱᛱ(creator);
            case 2: return YukiResourcesHookCreator.ResourcesHookCreator.ᛱᛱᛸ(creator);
            case 3: return YukiResourcesHookCreator.ResourcesHookCreator.ᛱᛱᤝ(creator);
            case 4: return YukiResourcesHookCreator.ResourcesHookCreator.ᛱᛱᛲ(creator);
            case 5: return YukiResourcesHookCreator.ResourcesHookCreator.ᛱᛱᤞ(creator);
            case 6: return YukiResourcesHookCreator.ResourcesHookCreator.ᛱᛱᛴ(creator);
            case 7: return YukiResourcesHookCreator.ResourcesHookCreator.ᛱᛱᛶ(creator);
            case 8: return YukiResourcesHookCreator.ResourcesHookCreator.ᛱᛱᛵ(creator);
        }
    }

}
