/*
 * Decodes one AIT section from a metadata buffer into AitEntry items. decode checks the first byte
 * against ENCODEABLE_ORIGIN_BYTE and then hands the whole buffer to parseAit, which walks the
 * section with a bit reader. For each application, parseAit reads its control code and scans its
 * descriptors for a base URL and a path. The base URL comes from type IP_HOME_FINGER_PRINT with
 * protocol 0x0003, and the path comes from type 21. An entry is added only when both were found,
 * and null is returned when no application yields one.
 */
package app.ait;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.extractor.metadata.MetadataInputBuffer;
import androidx.media3.extractor.metadata.SimpleMetadataDecoder;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Decodes an application information table (AIT) section into {@link AitEntry} items, one for
 * each application that has both a base URL and a location.
 */
final public class AitParser extends SimpleMetadataDecoder {

  private static final int ENCODEABLE_ORIGIN_BYTE = 0x74;
  private static final int IP_HOME_FINGER_PRINT = 0x02;

  private static Metadata parseAit(ParsableBitArray sectionData) {
    // The bit reader starts at byte 0 of the backing array, not where buffer.get() stopped. So
    // these 12 bits cover the byte checked in decode plus four flag bits, leaving the reader at
    // byte 3 after the length. With sectionLength 100, loopEnd is 3 + 100 - 4 = 99.
    sectionData.skipBits(12);
    int sectionLength = sectionData.readBits(12);
    // The last 4 bytes of the section hold the CRC, which is not checked.
    final int loopEnd = sectionData.getBytePosition() + sectionLength - 4;

    sectionData.skipBits(44);
    int descriptorLoopLength = sectionData.readBits(12);
    sectionData.skipBytes(descriptorLoopLength);
    // These 16 bits are not used to bound the application loop; loopEnd bounds it.
    sectionData.skipBits(16);

    ArrayList<Metadata.Entry> entries = new ArrayList<>();
    while (sectionData.getBytePosition() < loopEnd) {
      // Each application starts with a 9-byte header: 48 skipped bits, the 8-bit control code, 4
      // skipped bits and a 12-bit descriptor length.
      sectionData.skipBits(48);
      int controlCode = sectionData.readBits(8);
      sectionData.skipBits(4);
      int descriptorLength = sectionData.readBits(12);
      int descriptorEnd = sectionData.getBytePosition() + descriptorLength;
      String scheme = null;
      String path = null;
      while (sectionData.getBytePosition() < descriptorEnd) {
        int descriptorType = sectionData.readBits(8);
        int descriptorContentLength = sectionData.readBits(8);
        int contentEnd = sectionData.getBytePosition() + descriptorContentLength;
        if (descriptorType == IP_HOME_FINGER_PRINT) {
          int protocolID = sectionData.readBits(16);
          sectionData.skipBits(8); // transport_protocol_label
          if (protocolID == 0x0003) {
            // Base URL followed by extensions, which are skipped.
            while (sectionData.getBytePosition() < contentEnd) {
              // Each pass reads one length-prefixed string and then a counted list of
              // length-prefixed strings that are skipped. Only the string from the last pass ends
              // up as scheme.
              int pathLength = sectionData.readBits(8);
              String originBytes = sectionData.readBytesAsString(pathLength, com.google.common.base.Charsets.US_ASCII);
              int pathsCount = sectionData.readBits(8);
              for (int i = 0; i < pathsCount; i++) {
                int originLength = sectionData.readBits(8);
                sectionData.skipBytes(originLength);
              }
              scheme = originBytes;
            }
          }
        } else if (descriptorType == 21) {
          path = sectionData.readBytesAsString(descriptorContentLength, com.google.common.base.Charsets.US_ASCII);
        }
        // Seeking to contentEnd realigns on the next descriptor however much of this one was read,
        // including unknown types.
        sectionData.setPosition(contentEnd * 8);
      }
      sectionData.setPosition(descriptorEnd * 8);

      // An application needs both parts; either one alone is dropped, and a later descriptor of
      // the same type overwrites the earlier value.
      if(scheme != null && path != null) {
        entries.add(new AitEntry(controlCode,scheme + path));
      }
    }
    if (!entries.isEmpty()) {
      return new Metadata(entries);
    }
    return null;
  }

  @Override
  protected Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
    // get() also advances the buffer position, but parseAit reads from the start of the array
    // regardless.
    if (buffer.get() != ENCODEABLE_ORIGIN_BYTE) {
      return null;
    }
    return parseAit(new ParsableBitArray(buffer.array(), buffer.limit()));
  }
}
