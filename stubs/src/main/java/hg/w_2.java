// Stand-in for the camera plugin's pigeon codec holder.
package hg;

import channel.MessageCodec;

public final class w_2 {
    public static final MessageCodec d = new channels.PigeonCodec();
}
