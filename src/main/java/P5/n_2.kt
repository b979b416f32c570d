package P5

/** The bank-connection sheet's configuration (client secret, publishable key, account). */
typealias n_2 = sheet.FinancialConnectionsConfiguration
