// Stand-in for Android-skin-support (not served by any registry): a view the skin engine asks to re-read its colours after a skin change.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
