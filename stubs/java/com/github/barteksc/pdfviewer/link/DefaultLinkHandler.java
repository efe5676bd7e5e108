// Stand-in for the PDF viewer's DefaultLinkHandler (see PDFView): the handler a screen extends to
// act on a tapped link.
package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;

public class DefaultLinkHandler implements LinkHandler {
    protected final PDFView pdfView;

    public DefaultLinkHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    @Override
    public void handleLinkEvent(LinkTapEvent event) {
    }
}
