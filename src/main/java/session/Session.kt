package session

import data.Repository
import settings.SessionSettings

/** A payment session: its repository and its settings (SheetComponent.buildSession). */
data class Session(val repository: Repository, val settings: SessionSettings)
