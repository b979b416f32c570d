// Stand-in: Compose material's ModalBottomSheetState under its short name.
package N

typealias m1_2 = material.ModalSheetState
