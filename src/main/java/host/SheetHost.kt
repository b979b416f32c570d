package host

/** What hosts a sheet, and what it runs when the sheet hands control back. */
class SheetHost(val callback: Runnable)
