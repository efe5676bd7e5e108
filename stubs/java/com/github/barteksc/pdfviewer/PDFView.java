// Stand-in for the PDF viewer's PDFView (com.github.mhiew:android-pdf-viewer), a renderer whose
// native pdfium code does not load here. load() reads the file and counts the document's pages;
// a file that is no PDF loads no page. Nothing is drawn.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.link.LinkHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private int pageCount;
    private LinkHandler linkHandler;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final File file;
        private LinkHandler handler;

        Configurator(File file) {
            this.file = file;
        }

        /** Nothing is drawn, so there is nothing to swipe. */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator linkHandler(LinkHandler linkHandler) {
            this.handler = linkHandler;
            return this;
        }

        /** Nothing is drawn, so no page is shown first. */
        public Configurator defaultPage(int page) {
            return this;
        }

        public void load() {
            pageCount = 0;
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
                if (text.startsWith("%PDF-")) {
                    Matcher matcher = PAGE.matcher(text);
                    while (matcher.find()) {
                        pageCount++;
                    }
                }
            } catch (IOException e) {
                pageCount = 0;
            }
            linkHandler = handler;
        }
    }
}
