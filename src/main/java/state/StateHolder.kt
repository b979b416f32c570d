package state

import clients.ClientBinding

/** The state of a client binding's source. */
class StateHolder(val binding: ClientBinding)
