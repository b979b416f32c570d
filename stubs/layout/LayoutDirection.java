// Stand-in: Compose UI's LayoutDirection under a renamed name.
package layout;

public enum LayoutDirection {
    Ltr,
    Rtl
}
