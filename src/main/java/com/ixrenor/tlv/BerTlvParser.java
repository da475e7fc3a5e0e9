/*
 * Parses one BER-TLV element from a byte range by reading its tag bytes, then its length field,
 * then either copying the value bytes or, for a constructed tag, parsing the value area again as a
 * run of child elements. Method a returns a ModifyContentSession that pairs the built BerTlv with
 * the offset just past the element. The constructed branch relies on that offset to step from one
 * child to the next. Bounds violations found by the checks raise IllegalStateException instead of
 * returning partial data. When the static changeQuickRedirect is set and PatchProxy reports
 * support, the constructor and a hand over to it.
 */
package com.ixrenor.tlv;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.dtxservice.obfuscated.DragTouchListener;
import com.alipay.mobile.dtxservice.obfuscated.ModifyContentSession;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Level = "framework", Product = "安全", BundleName = "android-phone-wallet-dtx_service_sdk")
public class BerTlvParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final DragTouchListener b = new DragTouchListener();
    public IBerTlvLogger a;

    public BerTlvParser() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Unless PatchProxy takes over construction, every instance gets the one shared static b
        // as its a.
        this.a = b;
    }

    /**
     * Parse BER TLV incoming byte array.
     *
     * @param level nesting level of the TLV being parsed
     * @param bytes incoming byte array
     * @param offset offset to start parse
     * @param len length of the data to parse in incoming byte array
     * @return parsed TLV structure and the offset after it
     */
    public final ModifyContentSession a(int level, final byte []bytes, int offset, int len) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Passes the arguments, their types and the return type; if the redirect supports the
            // call, its result replaces the whole parse.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{level, bytes, offset, len, int.class, byte[].class, int.class, int.class, ModifyContentSession.class}, this, redirect, "2");
            if (result.isSupported) {
                return (ModifyContentSession) result.result;
            }
        }
        // The check is written as offset > bytes.length - len so that offset + len is never
        // computed before it is known to fit in int. For example, with array length 10, offset 4
        // and len 7 the call fails because 4 > 3.
        if (offset < 0 || len < 0 || offset > bytes.length - len) {
            throw new IllegalStateException("Length is out of the range [offset=" + offset + ",  len=" + len + ", array.length=" + bytes.length+", level="+level+"]");
        }

        final int end = offset + len;
        int offsetArrPointer = offset;
        // A zero len leaves no byte for a tag.
        if (offsetArrPointer >= end) {
            throw new IllegalStateException(String.format("At position %d there is no tag [end=%d]", offsetArrPointer, end));
        }

        // - tag
        int tagLength = 1;
        
        // For example, 0x9F has low bits 0x1F, so the tag continues; a next byte of 0x02 has b8
        // clear, so tagLength stays 2.
        if ((bytes[offsetArrPointer] & 0x1f) == 0x1f) {
            // low five bits all set: the tag continues in the following bytes
            tagLength = 2;
            // Examines at most nine following bytes and never reads at or past end.
            for (int i = offsetArrPointer + 1; i < 10 + offsetArrPointer && i < end; i++) {
                if ((bytes[i] & 0x80) == 0x80) {
                    // bit b8 set: the tag continues in the next byte
                    tagLength++;
                } else {
                    break;
                }
            }
        }
        // At least one byte must remain after the tag for the length field; with 3 bytes left, a
        // 3-byte tag fails.
        if (tagLength >= end - offsetArrPointer) {
            throw new IllegalStateException(String.format("At position %d the tag length %d leaves no room for the length [end=%d]", offsetArrPointer, tagLength, end));
        }
        BerTag tag = new BerTag(bytes, offsetArrPointer, tagLength);
        offsetArrPointer += tagLength;

        // -- len

        int afterLenOffset = 1;
        // In long form the low seven bits count the length bytes that follow, so afterLenOffset
        // covers the first byte plus those; 0x82 gives 3.
        if ((bytes[offsetArrPointer] & 0x80) == 0x80) {
            afterLenOffset += (bytes[offsetArrPointer] & 0x7F);
        }
        // In short form the byte itself is the length (0 to 127); the long-form branch overwrites
        // this value.
        int tlvLen = bytes[offsetArrPointer] &0xFF;

        if ((bytes[offsetArrPointer] & 0x80) == 0x80) {
            int lenOfLenInfo = (bytes[offsetArrPointer] & 0x7F);
            // Allowing at most three length bytes keeps tlvLen at or below 0xFFFFFF, well inside
            // int.
            if (lenOfLenInfo > 3) {
                throw new IllegalStateException(String.format("At position %d the len is more then 3 [%d]", offsetArrPointer, lenOfLenInfo));
            }
            if (afterLenOffset > end - offsetArrPointer) {
                throw new IllegalStateException(String.format("At position %d the length bytes exceed the range [%d, end=%d]", offsetArrPointer, lenOfLenInfo, end));
            }
            tlvLen = 0;
            // Accumulates big-endian; 0x82 0x01 0x2C gives 1*256 + 0x2C = 300.
            for (int i = offsetArrPointer + 1; i < offsetArrPointer + 1 + lenOfLenInfo; i++) {
                tlvLen = (tlvLen * 256) + (bytes[i] & 0xFF);
            }
        }

        // The value must fit between the end of the length field and end.
        if (tlvLen > end - offsetArrPointer - afterLenOffset) {
            throw new IllegalStateException(String.format("At position %d the value length %d exceeds the range [end=%d]", offsetArrPointer, tlvLen, end));
        }

        // -- content
        if (tag.isConstructed()) {
            final List<BerTlv> children = new ArrayList<BerTlv>();

            // tlvLenCounter holds how many bytes of this element's value are still unparsed. It is
            // passed as each child's len so that no child can read past its parent.
            int tlvLenCounter = tlvLen;
            int childBegin = offsetArrPointer + afterLenOffset;
            // Children lie back to back, and each child uses at least a tag byte and a length
            // byte, so childBegin always moves forward.
            while (childBegin < offsetArrPointer + afterLenOffset + tlvLen) {
                final ModifyContentSession pair = a(level+1, bytes, childBegin, tlvLenCounter);
                children.add(pair.tlv);

                // Subtracts the bytes the child just took, measured from the returned offset.
                tlvLenCounter -= pair.offset-childBegin;

                childBegin = pair.offset;
            }

            return new ModifyContentSession(new BerTlv(tag, (List<BerTlv>) children), offsetArrPointer + afterLenOffset + tlvLen);
        } else {
            // The value is copied into its own array, so the BerTlv does not hold a view into the
            // input bytes.
            byte[] value=new byte[tlvLen];
            System.arraycopy(bytes,offsetArrPointer+afterLenOffset, value, 0, tlvLen);
            return new ModifyContentSession(new BerTlv(tag, value), offsetArrPointer+afterLenOffset+ tlvLen);
        }
    }

}
