// Stand-in for the Compose pointer-input event: the changes it carries.
package input

import pointer.PointerEventData

class PointerEventBatch(val changes: ArrayList<PointerEventData>)
