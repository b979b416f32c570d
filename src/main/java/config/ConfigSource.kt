package config

import network.NetworkClient

/** The HTTP client configuration: the client, and whether its requests are logged in full. */
class ConfigSource(val client: NetworkClient, val verbose: Boolean)
