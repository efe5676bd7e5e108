/*
 * Holds static int constants naming three view tags, read without an instance.
 */
package androidx.fragment;

public final class R$id {
    public static final int fragment_container_view_tag = 2131296507;
    public static final int special_effects_controller_view_tag = 2131296738;
    public static final int visible_removing_fragment_view_tag = 2131296836;

    /**
     * Private constructor blocks instantiation.
     */
    private R$id() {
    }
}
