// Stand-in for the Compose pointer-input event (renamed by the shrinker): the changes it carries.
package input

import pointer.PointerEventData

class PointerEventBatch(val changes: ArrayList<PointerEventData>)
