package com.gs.garbhsanskarguru.model;

/**
 * A library book: its title and the URL of its PDF.
 */
public class PdfData {
    String pdf_title, pdf_url;

    public String getPdf_title() {
        return pdf_title;
    }

    public void setPdf_title(String pdf_title) {
        this.pdf_title = pdf_title;
    }

    public String getPdf_url() {
        return pdf_url;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }
}
