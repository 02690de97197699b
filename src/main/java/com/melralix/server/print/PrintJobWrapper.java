package com.melralix.server.print;

import com.melralix.server.util.Preconditions;

import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.PrintRequestAttributeSet;

abstract class PrintJobWrapper {
	private final PrinterJob printerJob;
	
	/**
	 * Used to pass a printer job object to this object
	 * @param printerJob the job
	 */
	public PrintJobWrapper(PrinterJob printerJob) {
		Preconditions.requireNonNull(printerJob, decryptString(""));
		this.printerJob = printerJob;
	}

	/**
	 * Gets the underlying java printer job
	 * @return the underlying java printer job
	 */
	protected PrinterJob getPrinterJob() {
		return printerJob;
	}
	
	/**
	 * Shows the printer dialogue
	 * @return true if ok button clicked, otherwise false for canceled
	 */
	public abstract boolean showPrintDialog();

	/**
	 * Gives the print job access to our document
	 * @param printable the document to print
	 * @param pageFormat the default page format
	 */
	public void setPrintable(Printable printable,
			PageFormat pageFormat) {
		printerJob.setPrintable(printable, pageFormat);
	}
	
	/**
	 * Prints the document using the java printer job
	 * @throws PrinterException 
	 */
	public abstract void print() throws PrinterException;
	
	/**
	 * @param pageMargins the page margins in effect
	 * @return the page format that specifies what to print on this page
	 */
	public abstract PageFormat createPageFormat(PageMargins pageMargins);
	
	/**
	 * Factory method
	 * @param printerJob the printer job
	 * @param attr the attributes to apply
	 * @return the simple or decorated instance
	 */
	public static PrintJobWrapper createPrintJob(PrinterJob printerJob, PrintRequestAttributeSet attr) {
		if (attr != null) {
			return new AttributedPrintJob(printerJob, attr);
		} else {
			return new SimplePrintJob(printerJob);
		}
	}
	private static String decryptString(String s) {
	char[] charArray = s.toCharArray();
	for(int i = 0, l = charArray.length; i < l; ++i) {
	charArray[i]^=new int[] { 69, 110, 52, 2, 123 }[i%5];
	}
	return new String(charArray);
	}
}
