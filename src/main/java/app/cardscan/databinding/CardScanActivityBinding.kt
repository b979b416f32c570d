package app.cardscan.databinding

import androidx.constraintlayout.widget.ConstraintLayout

/** The card scan screen's layout (SwitchSupplier 16 inflates it). */
class CardScanActivityBinding(val root: ConstraintLayout)
