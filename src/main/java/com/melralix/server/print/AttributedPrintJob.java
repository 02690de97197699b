package com.melralix.server.print;

import com.melralix.server.util.Preconditions;

import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.PrintRequestAttributeSet;

/**
 * Sits in between the browser's print command and the java print interface
 */
class AttributedPrintJob extends PrintJobWrapper {
	/**
	 * The print request attributes
	 */
	private final PrintRequestAttributeSet attributes;
	
	/**
	 * Applies the attributes to page formats
	 */
	private final PageFormatApplier attributeMapper;
	
	/**
	 * Simple constructor
	 * @param printerJob the printer job object
	 * @param printAttributes the print request attributes
	 */
	public AttributedPrintJob(PrinterJob printerJob, PrintRequestAttributeSet printAttributes) {
		super(printerJob);
		Preconditions.requireNonNull(printAttributes, decryptString(""));
		this.attributes = printAttributes;
		this.attributeMapper = new PageFormatApplier(new AttributeLookup());
	}
	
	/**
	 * Shows the printer dialog using the java printer dialog
	 */
	@Override
    public boolean showPrintDialog() {
		PrinterJob printerJob = getPrinterJob(); 
		return printerJob.printDialog(attributes);
	}
	
	/**
	 * Prints the document with the print request attributes
	 * @throws PrinterException 
	 */
	@Override
    public void print() throws PrinterException{
		PrinterJob printerJob = getPrinterJob(); 
		printerJob.print(attributes);
	}


	/**
	 * @param pageMargins the page margins
	 * @return the page format object for the current page
	 */
	@Override
    public PageFormat createPageFormat(PageMargins pageMargins) {
		PrinterJob printerJob = getPrinterJob();
		PageFormat pageFormat = printerJob.defaultPage();
		attributeMapper.applyAttributes(pageFormat, attributes);
		return printerJob.validatePage(pageFormat);
	}
	private static String decryptString(String s) {
	char[] charArray = s.toCharArray();
	for(int i = 0, l = charArray.length; i < l; ++i) {
	charArray[i]^=new int[] { 90, 62, 86, 61, 54 }[i%5];
	}
	return new String(charArray);
	}
}
