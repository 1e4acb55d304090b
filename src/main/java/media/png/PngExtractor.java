/*
 * Presents PNG input through the Extractor interface by passing init, seek, sniff and read
 * straight to one SingleSampleExtractor. That delegate is set up with the MIME type image/png and
 * the numbers shown, and it keeps whatever parsing state exists. This class adds only an empty
 * list of sniff failure details and reports itself as the underlying implementation.
 */
package media.png;

import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.PositionHolder;
import extractor.SingleSampleExtractor;

import immutable.ImmutableList;
import immutable.RegularImmutableList;

import java.io.IOException;
import java.util.List;

public final class PngExtractor implements Extractor {

    /**
     * Created with each PngExtractor, so instances never share a delegate.
     */
    public final SingleSampleExtractor pngSniffer = new SingleSampleExtractor(35152, 2, "image/png");

    @Override // extractor.Extractor
    public final void init(ExtractorOutput output) {
        this.pngSniffer.init(output);
    }

    @Override // extractor.Extractor
    public final List getSniffFailureDetails() {
        ImmutableList.ListIter listIter = ImmutableList.EMPTY_ITR;
        // The result is empty whatever sniff returned.
        return RegularImmutableList.EMPTY;
    }

    @Override // extractor.Extractor
    public final void seek(long j, long j6) {
        this.pngSniffer.seek(j, j6);
    }

    @Override // extractor.Extractor
    public final Extractor getUnderlyingImplementation() {
        // Returns this object, not the delegate.
        return this;
    }

    @Override // extractor.Extractor
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        return this.pngSniffer.read(input, positionHolder);
    }

    @Override // extractor.Extractor
    public final boolean sniff(ExtractorInput input) throws IOException {
        return this.pngSniffer.sniff(input);
    }

    /**
     * release does no work and does not call the delegate.
     */
    @Override // extractor.Extractor
    public final void release() {
    }
}
