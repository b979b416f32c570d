// Stand-in: Compose material's ModalBottomSheetState under its shrunk name.
package N

typealias m1_2 = material.ModalSheetState
