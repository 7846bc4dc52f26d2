/*
 * Turns a Vorbis stream's three header packets into a track format and counts the samples that
 * each audio packet yields, for OggStreamReader's state machine. readSetupPacket passes packets to
 * readSetup, which stores the identification and comment headers and builds a VorbisSetup from the
 * third. Once that setup exists, the next packet ends header reading. getPacketGranule works out
 * each packet's sample count from its block size and the previous one, then appends that count to
 * the packet as four bytes.
 */
package app.extractor.ogg;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Assertions;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.ParserException;

import androidx.media3.extractor.VorbisUtil;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.common.collect.ImmutableList;

final class VorbisReader extends OggStreamReader {

    /**
     * Non-null once all three headers are parsed; this is what makes readSetupPacket stop
     * accepting headers.
     */
    private VorbisSetup setup;
    private VorbisUtil.VorbisIdHeader identificationHeader;
    private VorbisUtil.CommentHeader commentHeader;
    private int previousBlockSize;
    private boolean hasPreviousBlock;

    @Override
    protected void setCurrentGranule(long granule) {
        super.setCurrentGranule(granule);
        hasPreviousBlock = granule != 0;
        previousBlockSize = identificationHeader != null ? identificationHeader.g : 0;
    }

    @Override
    protected long getPacketGranule(ParsableByteArray packet) {
        // A set low bit in the first byte marks a Vorbis header packet, which adds no samples.
        if ((packet.e()[0] & 1) == 1) {
            return -1;
        }
        int packetBlockSize = getBlockSize(packet.e()[0], Assertions.checkStateNotNull(setup));
        // A quarter of the summed block sizes, e.g. (2,048 + 256) / 4 = 576; the first packet
        // after a reset gives 0.
        long samplesInPacket =
                hasPreviousBlock ? (previousBlockSize + packetBlockSize) / 4 : 0;
        appendGranule(packet, samplesInPacket);
        hasPreviousBlock = true;
        previousBlockSize = packetBlockSize;
        return samplesInPacket;
    }

    @Override
    protected boolean readSetupPacket(ParsableByteArray packet, long currentPosition, SetupData setupData) throws ParserException {
        // A built setup means this packet is audio, so header reading stops; the format was set
        // together with the setup.
        if (setup != null) {
            Assertions.checkNotNull(setupData.format);
            return false;
        }
        setup = readSetup(packet);
        if (setup == null) {
            return true;
        }
        VorbisUtil.VorbisIdHeader identificationHeader = setup.identification;
        // Codec initialisation data is identificationHeader.j followed by the raw setup header
        // bytes, in that order.
        ArrayList<byte[]> codecInitialisationData = new ArrayList<>();
        codecInitialisationData.add(identificationHeader.j);
        codecInitialisationData.add(setup.setupHeader);
        Metadata vorbisMetadata = VorbisUtil.parseVorbisComments(ImmutableList.copyOf(setup.comment.b));
        setupData.format = new Format.Builder()
                .g0("audio/vorbis")
                .I(identificationHeader.e)
                .b0(identificationHeader.d)
                .J(identificationHeader.b)
                .h0(identificationHeader.c)
                .V(codecInitialisationData)
                .Z(vorbisMetadata)
                .G();
        return true;
    }

    @Override
    protected void resetState(boolean init) {
        super.resetState(init);
        // Only a full reset forgets the headers; a skip reset keeps them for reuse.
        if (init) {
            setup = null;
            identificationHeader = null;
            commentHeader = null;
        }
        previousBlockSize = 0;
        hasPreviousBlock = false;
    }

    /**
     * The first call fills identificationHeader and the second commentHeader, each returning null;
     * the third builds the setup.
     */
    VorbisSetup readSetup(ParsableByteArray packet) throws ParserException {
        if (identificationHeader == null) {
            identificationHeader = VorbisUtil.readVorbisIdentificationHeader(packet);
            return null;
        } else if (commentHeader == null) {
            commentHeader = VorbisUtil.readVorbisCommentHeader(packet);
            return null;
        }
        // Copied before readVorbisModes reads the packet, so the whole header is kept for codec
        // initialisation.
        byte[] setupHeaderData = new byte[packet.g()];
        System.arraycopy(packet.e(), 0, setupHeaderData, 0, packet.g());
        VorbisUtil.Mode[] modes = VorbisUtil.readVorbisModes(packet, identificationHeader.b);
        // The bit width of the mode number in each audio packet, from the highest mode index.
        int iLogModes = VorbisUtil.iLog(modes.length - 1);
        return new VorbisSetup(identificationHeader, commentHeader, setupHeaderData, modes, iLogModes);
    }

    /**
     * Grows the buffer by four bytes through R with a longer copy when b() is below g() + 4, else
     * through T. It then writes the low 32 bits of granule just below the new g(), low byte first:
     * 576 becomes 0x40, 0x02, 0x00, 0x00.
     */
    static void appendGranule(ParsableByteArray buffer, long granule) {
        if (buffer.b() < buffer.g() + 4) {
            buffer.R(Arrays.copyOf(buffer.e(), buffer.g() + 4));
        } else {
            buffer.T(buffer.g() + 4);
        }
        byte[] data = buffer.e();
        data[buffer.g() - 4] = (byte) (granule & 0xFF);
        data[buffer.g() - 3] = (byte) ((granule >>> 8) & 0xFF);
        data[buffer.g() - 2] = (byte) ((granule >>> 16) & 0xFF);
        data[buffer.g() - 1] = (byte) ((granule >>> 24) & 0xFF);
    }

    /**
     * The mode's a flag picks identification.h, otherwise identification.g.
     */
    private static int getBlockSize(byte firstByte, VorbisSetup vorbisSetup) {
        int modeNumber = extractBlockFlag(firstByte, vorbisSetup.blockFlagBits, 1);
        return !vorbisSetup.modes[modeNumber].a
                ? vorbisSetup.identification.g
                : vorbisSetup.identification.h;
    }

    /**
     * Drops ignoreBits low bits and keeps the next blockFlagBits: byte 6, two bits, one ignored
     * gives 3 & 3 = 3; with zero bits the mask is 0, so mode 0.
     */
    static int extractBlockFlag(byte firstByte, int blockFlagBits, int ignoreBits) {
        return (firstByte >> ignoreBits) & (0x0FF >>> (8 - blockFlagBits));
    }

    /**
     * Checks for header type 1; a ParserException from the check becomes false.
     */
    public static boolean isSetupPacket(ParsableByteArray packet) {
        try {
            return VorbisUtil.verifyVorbisHeaderCapturePattern(1, packet, true);
        } catch (ParserException e) {
            return false;
        }
    }

    static final class VorbisSetup {
        public final VorbisUtil.VorbisIdHeader identification;
        public final VorbisUtil.CommentHeader comment;
        public final byte[] setupHeader;
        public final VorbisUtil.Mode[] modes;
        public final int blockFlagBits;

        public VorbisSetup(VorbisUtil.VorbisIdHeader identification, VorbisUtil.CommentHeader comment, byte[] setupHeader, VorbisUtil.Mode[] modes, int blockFlagBits) {
            this.identification = identification;
            this.comment = comment;
            this.setupHeader = setupHeader;
            this.modes = modes;
            this.blockFlagBits = blockFlagBits;
        }
    }
}
