// Stand-in: Compose material's ModalBottomSheetValue under its short name.
package N

enum class n1_2 { Hidden, Expanded, HalfExpanded }
