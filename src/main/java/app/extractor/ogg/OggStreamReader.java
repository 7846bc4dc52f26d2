/*
 * Reads one Ogg logical stream through a four-state machine. Header pages go to readSetupPacket
 * until it reports a non-header packet. After that, each page payload goes to trackOutput with a
 * timestamp taken from a running granule count. The subclass supplies the codec rules through
 * readSetupPacket and getPacketGranule, and the chosen OggSeeker may ask for a byte jump or report
 * a new granule. init must run before readInternal, and seek changes the state that readInternal
 * dispatches on.
 */
package app.extractor.ogg;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;

import androidx.media3.common.Format;
import androidx.media3.common.ParserException;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

abstract class OggStreamReader {

    /**
     * Called once per header page with its payload; return true to keep reading headers and false
     * once the packet is not a header, by which time setupData.format must be set because
     * readSetupHeader reads it at once.
     */
    protected abstract boolean readSetupPacket(ParsableByteArray packet, long payloadStartPosition, SetupData setupData) throws ParserException;

    /**
     * Granules the packet adds to the running count; a negative value keeps the packet from being
     * written.
     */
    protected abstract long getPacketGranule(ParsableByteArray packet);

    /**
     * Filled by readSetupPacket; a non-null seekerOperation takes precedence over the seekers
     * readSetupHeader would build.
     */
    static class SetupData {
        Format format;
        OggSeeker seekerOperation;
    }

    private OggSeeker seeker;

    private TrackOutput trackOutput;

    private ExtractorOutput extractorOutput;

    private final OggPageReader pageHeader = new OggPageReader();
    private SetupData setupData = new SetupData();

    private static final int STATE_READ_HEADERS = 0;
    private static final int STATE_SKIP_HEADERS = 1;
    private static final int STATE_READ_PAYLOAD = 2;
    private static final int STATE_END_OF_INPUT = 3;

    private int state;
    /**
     * Pending seek target, or -1 when none; while -1 every packet passes the check in readPayload.
     */
    private long targetGranule;
    private long currentGranule;
    private long payloadStartPosition;
    /**
     * Set while reading headers; a positive value tells readPayload that the first non-header page
     * is already buffered in pageHeader and must be used before reading another.
     */
    private long pageSize;
    private int sampleRate;
    /**
     * Neither flag is cleared by resetState, so the format and the seek map go out at most once
     * per reader.
     */
    private boolean formatSent;
    private boolean seekMapSent;

    public OggStreamReader() {

    }

    /**
     * Must precede readInternal, which asserts that trackOutput is set.
     */
    void init(ExtractorOutput extractorOutput, TrackOutput trackOutput) {
        this.extractorOutput = extractorOutput;
        this.trackOutput = trackOutput;
        resetState(true);
    }

    /**
     * A zero target restarts from the headers: fully if no seek map has gone out, otherwise in
     * STATE_SKIP_HEADERS with the parsed setup kept. Any other target converts pos to a granule
     * (2,000,000 at 48,000 gives 96,000) for the seeker; while headers are still being read, only
     * the page reader is reset.
     */
    void seek(long targetGranule, long pos) {
        pageHeader.reset();
        if (targetGranule == 0) {
            resetState(!seekMapSent);
        } else if (state != STATE_READ_HEADERS) {
            this.targetGranule = timeUsToGranule(pos);
            Util.castNonNull(seeker).startSeek(this.targetGranule);
            state = STATE_READ_PAYLOAD;
        }
    }

    /**
     * Returns 0 to be called again, 1 when seekPosition holds a byte position to jump to, and -1
     * at end of input.
     */
    final int readInternal(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        checkInitialized();
        switch (state) {
            case STATE_READ_HEADERS:
                return readSetupHeader(input);
            case STATE_SKIP_HEADERS:
                input.l((int) payloadStartPosition);
                state = STATE_READ_PAYLOAD;
                return 0;
            case STATE_READ_PAYLOAD:
                Util.castNonNull(seeker);
                return readPayload(input, seekPosition);
            case STATE_END_OF_INPUT:
                return -1;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * init discards the setup and rereads headers from byte 0; otherwise setupData and
     * payloadStartPosition are kept so headers are only skipped. Both paths clear the pending seek
     * and the granule count.
     */
    protected void resetState(boolean init) {
        if (init) {
            setupData = new SetupData();
            payloadStartPosition = 0;
            state = STATE_READ_HEADERS;
        } else {
            state = STATE_SKIP_HEADERS;
        }
        targetGranule = -1;
        currentGranule = 0;
    }

    protected void setCurrentGranule(long granule) {
        currentGranule = granule;
    }

    protected long granuleToTimeUs(long granule) {
        // Example: granule 1,000 at 48,000 gives 20,833 µs by integer division; sampleRate is only
        // set in readSetupHeader, so earlier calls divide by zero.
        return granule * 1000000L / sampleRate;
    }

    protected long timeUsToGranule(long timeUs) {
        return sampleRate * timeUs / 1000000L;
    }

    private void checkInitialized() {
        Assertions.checkStateNotNull(trackOutput);
        Util.castNonNull(extractorOutput);
    }

    private int readSetupHeader(ExtractorInput input) throws IOException {
        if (!readPagesForPackets(input)) {
            return -1;
        }
        Format format = setupData.format;
        sampleRate = format.E;
        if (!formatSent) {
            trackOutput.a(format);
            formatSent = true;
        }
        if (setupData.seekerOperation != null) {
            seeker = setupData.seekerOperation;
        } else if (input.b() == -1L) {
            seeker = new UnseekableSeeker();
        } else {
            // pageHeader still holds the first non-header page, so its size and granule describe
            // where the payload starts.
            OggPageHeader firstPayloadPageHeader = pageHeader.getPageHeader();
            // 0x04 is the Ogg header-type bit for a stream's last page.
            boolean lastPage = (firstPayloadPageHeader.flags & 0x04) != 0;
            seeker = new OggPageSeeker(this,
                    payloadStartPosition, input.b(),
                    firstPayloadPageHeader.headerSize + firstPayloadPageHeader.bodySize,
                    firstPayloadPageHeader.granulePosition, lastPage);
        }
        state = STATE_READ_PAYLOAD;
        pageHeader.trimPayload();
        return 0;
    }

    // Returns 1 when the input has to seek, 0 to continue and -1 at the end of the input.
    private int readPayload(ExtractorInput input, PositionHolder seekPositionHolder)
            throws IOException {
        // Coded result: 0 or more is a byte position to jump to, -1 means carry on, and below -1
        // carries a granule as -(granule + 2), so -7 sets the count to 5.
        long position = seeker.readSeekPosition(input);
        if (position >= 0) {
            seekPositionHolder.a = position;
            return 1;
        }
        if (position < -1) {
            setCurrentGranule(-(position + 2));
        }
        if (!seekMapSent) {
            SeekMap seekMap = Assertions.checkStateNotNull(seeker.createSeekMap());
            extractorOutput.d(seekMap);
            seekMapSent = true;
        }
        // Short-circuit: the page left buffered by header reading is consumed first; if no new
        // page can be read, the stream ends.
        if (pageSize > 0 || pageHeader.readPage(input)) {
            pageSize = 0;
            ParsableByteArray payload = pageHeader.getPayload();
            long granulesInPacket = getPacketGranule(payload);
            if (granulesInPacket >= 0) {
                long totalGranules = currentGranule + granulesInPacket;
                // Packets ending before the target are dropped but still counted. For count 1,000
                // and a packet of 256, a target of 1,100 gives a packet stamped at granule 1,000
                // and clears the target; a target of 2,000 drops it and the count becomes 1,256.
                if (targetGranule <= totalGranules) {
                    long timeUs = granuleToTimeUs(currentGranule);
                    trackOutput.f(payload, payload.g());
                    trackOutput.e(timeUs, 1, payload.g(), 0, null);
                    targetGranule = -1;
                }
            }
            currentGranule += granulesInPacket;
            return 0;
        }
        state = STATE_END_OF_INPUT;
        return -1;
    }

    /**
     * Each accepted header page moves payloadStartPosition past itself, so at the first non-header
     * page it marks that page's start and pageSize its length.
     */
    private boolean readPagesForPackets(ExtractorInput input)
            throws IOException {
        while (pageHeader.readPage(input)) {
            pageSize = input.getPosition() - payloadStartPosition;
            if (!readSetupPacket(pageHeader.getPayload(), payloadStartPosition,
                    setupData)) {
                return true;
            }
            payloadStartPosition = input.getPosition();
        }
        state = STATE_END_OF_INPUT;
        return false;
    }

    /**
     * Never asks for a jump, never reports a granule and ignores startSeek; its seek map offers no
     * seeking.
     */
    private static final class UnseekableSeeker implements OggSeeker {

        @Override
        public long readSeekPosition(ExtractorInput input) {
            return -1;
        }

        @Override
        public SeekMap createSeekMap() {
            return new SeekMap.Unseekable(-9223372036854775807L);
        }

        @Override
        public void startSeek(long targetGranule) {
            // Do nothing.
        }
    }
}
