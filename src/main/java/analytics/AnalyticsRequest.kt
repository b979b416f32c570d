package analytics

/** An analytics request's shared parameters (ProviderKeys.analyticsRequest). */
class AnalyticsRequest
