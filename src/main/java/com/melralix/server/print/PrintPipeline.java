package com.melralix.server.print;

import com.melralix.server.MozillaBrowserCanvas;
import com.melralix.server.util.thread.PrintThreadStarter;

import java.awt.print.PrinterJob;

import javax.print.attribute.PrintRequestAttributeSet;

/**
 * Used to print data from the browser to the java printer driver
 * Then on to the printer
 */
public class PrintPipeline {

	private final PrintCondition printCondition;
	
	/**
	 * The page margins in effect
	 */
	private final PageMargins pageMargins;

	/**
	 * Our wrapper for java printer objects
	 */
	private final PrintJobWrapper printJob;

	/**
	 * Receives the printed output
	 */
	private final PrintListener outputSink;

	/**
	 * @param printCondition The print settings in effect
	 * @param pageMargins The print margins in effect
	 * @param printerJob A reference to the java printer
	 * @param attr The print request attributes, may be null
	 * @param outputSink Receives the printed output
	 */
	public PrintPipeline(PrintCondition printCondition,
			PageMargins pageMargins, PrinterJob printerJob,
			PrintRequestAttributeSet attr, PrintListener outputSink) {
		this.printCondition = printCondition;
		this.pageMargins = pageMargins;
		this.printJob = PrintJobWrapper.createPrintJob(printerJob, attr);
		this.outputSink = outputSink;
	}

	/**
	 * Prints the browser's buffer
	 */
	public void run() {
		boolean cancelled = PageMargins.cancelled;
		PrintThreadStarter printState = new PrintThreadStarter();
		PrintDrawTarget drawTarget = new PrintDrawTarget();
		PrintJobAdapter jobAdapter = new PrintJobAdapter(printJob);
		PagePrinter pagePrinter = new PagePrinter(jobAdapter, printState);
		PageProvider pageProvider = new PageProvider(printJob, pageMargins);
		PageSequencer sequencer = new PageSequencer(drawTarget, pagePrinter);
		PrintAction printAction = new PrintAction(pageProvider, sequencer, outputSink);
		GatedTask gatedTask = new GatedTask(printCondition, printJob, printAction);
		PrintExecutor printExecutor = new PrintExecutor(printState, gatedTask);
		printExecutor.execute();
		
		if (cancelled) {
			MozillaBrowserCanvas.dialogOpenCount++;
		}
	}
}
