package dordevik.sdk

import D5.j_2
import X2.e_2
import X2.f_2

/**
 * Only context.application reaches the base constructor; the rest of context is not passed on.
 */
class ChannelViewModel(
    context: e_2,
    channel: j_2,
    sdkAccessor: Function0<*>
) : f_2(context.application, channel, sdkAccessor)
