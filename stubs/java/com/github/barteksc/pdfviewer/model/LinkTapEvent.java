// Stand-in for the PDF viewer's LinkTapEvent (see PDFView): a tapped link of the document.
package com.github.barteksc.pdfviewer.model;

public class LinkTapEvent {
    public static class Link {
        private final String uri;

        public Link(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }
    }

    private final Link link;

    public LinkTapEvent(Link link) {
        this.link = link;
    }

    public Link getLink() {
        return link;
    }
}
