package com.melralix.server;

import com.melralix.dom.server.DomDocument;
import com.melralix.server.applet2.AppletPluginInstance;
import com.melralix.server.applet2.event.AppletEventDispatcher;
import com.melralix.server.applet2.event.AppletEventSender;
import com.melralix.server.dom.DomAccess;
import com.melralix.server.dom.DomServicesForNative;
import com.melralix.server.dom.binding.DefaultProxyFactory;
import com.melralix.server.dom.binding.DelegatingProxyFactory;
import com.melralix.server.dom.binding.MethodDispatcher;
import com.melralix.server.dom.marshal.CallMarshaller;
import com.melralix.server.dom.marshal.UserObjectRegistry;
import com.melralix.server.dom.marshal.MarshallerChain;
import com.melralix.server.dom.result.DomResolver;
import com.melralix.server.dom.result.DomResultHolderFactory;
import com.melralix.server.dom.engine.TypeLookup;
import com.melralix.server.dom.engine.TypeNameTable;
import com.melralix.server.dom.engine.TypeTables;
import com.melralix.server.draw.DrawOptions;
import com.melralix.server.draw.Drawer;
import com.melralix.server.find.FindService;
import com.melralix.server.pointer.ChannelPointer;
import com.melralix.server.pointer.DocumentPointer;
import com.melralix.server.pointer.HistoryPointer;
import com.melralix.server.pointer.MozillaPointer;
import com.melralix.server.pointer.NodePointer;
import com.melralix.server.pointer.managed.ManagedPointerPool;
import com.melralix.server.print.PageMargins;
import com.melralix.server.print.PrintCondition;
import com.melralix.server.print.PrintPipeline;
import com.melralix.server.prompt.AuthPromptResult;
import com.melralix.server.prompt.PromptFormatter;
import com.melralix.server.prompt.PromptInfo;
import com.melralix.server.swing.SwingWindow;
import com.melralix.server.util.Encoding;
import com.melralix.server.util.ExceptionWrapper;
import com.melralix.support.event.dispatch.*;
import com.melralix.swing.IBrowserCanvas;
import com.melralix.swing.ICertificateService;
import com.melralix.swing.IFindService;
import com.melralix.swing.IHistory;
import com.melralix.swing.IMozillaBrowserCanvas;
import com.melralix.swing.IOptionsService;
import com.melralix.swing.IPluginService;
import com.melralix.swing.IZoomService;
import com.melralix.swing.ProxySetting;
import com.melralix.swing.RenderingOptimization;
import com.melralix.swing.ScrollBarInfo;
import com.melralix.swing.dom.IDocument;
import com.melralix.swing.dom.IElement;
import com.melralix.swing.dom.IRange;
import com.melralix.swing.event.AppletListener;
import com.melralix.swing.event.BadCertificateEvent;
import com.melralix.swing.event.BadCertificateListener;
import com.melralix.swing.event.BrowserEvent;
import com.melralix.swing.event.BrowserListener;
import com.melralix.swing.event.JavascriptEvent;
import com.melralix.swing.event.JavascriptListener;
import com.melralix.swing.event.KeyEvent;
import com.melralix.swing.event.KeyListener;
import com.melralix.swing.event.MouseEvent;
import com.melralix.swing.event.MouseListener;
import com.melralix.swing.event.NetworkEvent;
import com.melralix.swing.event.NetworkListener;
import com.melralix.swing.event.PromptEvent;
import com.melralix.swing.event.PromptListener;
import com.melralix.swing.event.ProtocolEvent;
import com.melralix.swing.event.ProtocolListener;
import com.melralix.swing.event.WindowEvent;
import com.melralix.swing.event.WindowListener;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterJob;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.print.attribute.AttributeSetUtilities;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import sun.awt.AppContext;

public class MozillaBrowserCanvas extends JPanel implements IMozillaBrowserCanvas, FocusListener{

  static final String EMPTY_TEXT="";
	static final String EMPTY_SUFFIX="";
	static final String EMPTY_PREFIX="";
	private static final PendingRequest authCache = new PendingRequest();
  /** Builds a MelraLix Browser Canvas */
  MozillaBrowserCanvas(BrowserCallback callbackHandler, MozillaPointer pointer) {
    super();
    nativePointer = pointer;
    dispatcher = new RequestDispatcher();
    this.callbackHandler = callbackHandler;
    domServices = createDomServices(getTreeLock());
  }

/** Building a MelraLix Browser Canvas */
MozillaBrowserCanvas(RequestDispatcher dispatcher) {
    super();
    callbackHandler = new NativeNetworkBridge();
    setLayout(null);
    setDoubleBuffered(false);
    setFocusTraversalKeysEnabled(true);
    setFocusable(true);

    blockedUrls = new Vector();

    this.dispatcher = dispatcher;
    popupsAllowed = true;
    pluginsEnabled=true;
    addBrowserListener(new UrlBlockAdapter(this));

    eventListener = new CanvasFocusTracker(this, dispatcher);
    Toolkit.getDefaultToolkit().addAWTEventListener(eventListener,
                    AWTEvent.FOCUS_EVENT_MASK);

    initProxySettings();

    scrollBarsVisible = true;
    httpsDialogDisabled = false;
    httpHeadersEnabled = true;

    AppContext appContext = AppContext.getAppContext();
    synchronized (threadsByContext) {
      mozillaThread = getThreadFor(appContext);
      if (mozillaThread == null) {
          mozillaThread = new TaskQueueThread();
          threadsByContext.put(appContext, mozillaThread);
          mozillaThread.start();
      }
    }
    // build a native browser instance

    CreateBrowserTask constructor = new CreateBrowserTask(this, getTreeLock());
    dispatcher.submit(constructor);
    nativePointer = (MozillaPointer) constructor.getResult();

    // listen for component changes of the canvas
    addComponentListener(new ResizeListener(this));

    toolTip=createToolTip();
    initMenuItems();
    domServices = createDomServices(getTreeLock());
  }

  /**
   * Creates the DOM services for the canvas.
   */
  private static DomAccess createDomServices(Object treeLock) {
		DelegatingProxyFactory factory = new DelegatingProxyFactory();
		MozillaDomServices services = new MozillaDomServices(treeLock);
		ManagedPointerPool mgr = new ManagedPointerPool();
		DomServicesForNative natives = new DomServicesForNative(mgr, factory);
		UserObjectRegistry marshaller = new UserObjectRegistry(natives);
		TypeTables tables = TypeTables.getInstance();
		MarshallerChain passthru = new MarshallerChain(tables.getTypeSet(), marshaller);
		TypeNameTable cname = tables.getTypeNames();
		CallMarshaller cmarshal = new CallMarshaller(cname, passthru);
		DomResultHolderFactory resultMaker = new DomResultHolderFactory(mgr);
		DomResolver binder = new DomResolver();
		TypeLookup types = tables.getTypeLookup();
		MethodDispatcher methods = new MethodDispatcher(cmarshal, resultMaker,
				services, binder, factory);
		factory.setDelegate(new DefaultProxyFactory(types, methods));
		return new DomAccess(services,natives);
	}

	void initMenuItems() {
    backMenuItem=new NodeMenuItem(this, unscrambleString("Z\037nn"));
    backMenuItem.addActionListener(new BackAction(this));
    forwardMenuItem=new NodeMenuItem(this,unscrambleString("^\021\177r]j\032"));
    forwardMenuItem.addActionListener(new ForwardAction(this));
    reloadMenuItem=new NodeMenuItem(this,unscrambleString("J\033aj]|"));
    reloadMenuItem.addActionListener(new ReloadAction(this));
    stopMenuItem=new NodeMenuItem(this,unscrambleString("K\nbu"));
    stopMenuItem.addActionListener(new StopAction(this));
    loadUrlMenuItem=new NodeMenuItem(this,unscrambleString("N\027hr\034Z\037nn[j\021xkX87`d[}"));
    loadUrlMenuItem.addActionListener(new LoadUrlAction(this));
    selectAllMenuItem=new NodeMenuItem(this, unscrambleString("K\033a`_l^LiP"));
    selectAllMenuItem.addActionListener(new SelectAllAction(this));
    copyLinkMenuItem=new NodeMenuItem(this, unscrambleString("[\021}|\034T\027cn\034T\021ndHq\021c"));
    copyLinkMenuItem.addActionListener(new CopyLinkAction(this));
    openLinkMenuItem=new NodeMenuItem(this, unscrambleString("W\016hk\034T\027cn\034q\020-KYo^ZlR|\021z"));
    openLinkMenuItem.addActionListener(new OpenLinkAction(this));
    openImageMenuItem=new NodeMenuItem(this,unscrambleString("N\027hr\034Q\023lbY"));
    openImageMenuItem.addActionListener(new OpenImageAction(this));
    undoMenuItem=new NodeMenuItem(this,unscrambleString("M\020ij"));
    undoMenuItem.addActionListener(new UndoAction(this));
    cutMenuItem=new NodeMenuItem(this,unscrambleString("[\013y"));
    cutMenuItem.addActionListener(new CutAction(this));
    copyMenuItem=new NodeMenuItem(this,unscrambleString("[\021}|"));
    copyMenuItem.addActionListener(new CopyAction(this));
    pasteMenuItem=new NodeMenuItem(this,unscrambleString("H\037~qY"));
    pasteMenuItem.addActionListener(new PasteAction(this));
    deleteMenuItem=new NodeMenuItem(this,unscrambleString("\\\033a`H}"));
    deleteMenuItem.addActionListener(new DeleteAction(this));		
	}
	
	private void clearMenuItems(){
    backMenuItem=null;
    forwardMenuItem=null;
    reloadMenuItem=null;
    stopMenuItem=null;
    loadUrlMenuItem=null;
    selectAllMenuItem=null;
    copyLinkMenuItem=null;
    openLinkMenuItem=null;
    openImageMenuItem=null;
    undoMenuItem=null;
    cutMenuItem=null;
    copyMenuItem=null;
    pasteMenuItem=null;
    deleteMenuItem=null;
	}

	Node findAncestor(Node elem,Class type){
		Node found=null;
		while ((elem!=null)&&(!type.isInstance(elem))){
			elem=elem.getParentNode();
		}
		if (type.isInstance(elem)){
			found=elem;
		}
		return found;
	}

	String stripPrefix(String urlString){
		String url=null;
		if ((urlString!=null)&&(urlString.startsWith(unscrambleString("m\fa-")))&&(urlString.endsWith(")"))
						&&(urlString.length()>5)){
			url=urlString.substring(4,urlString.length()-1);
		}
		return url;
	}

	void showContextMenu(Node target,long type,int x, int y) {
		
		if (contextMenu != null) {
			contextMenu.setVisible(false);
			contextMenu = null;
		}
		
		if (!this.defaultContextMenuEnabled) {
			return;
		}
		// create a fresh context menu
		contextMenu = new JPopupMenu();

		boolean addleadingSeparator=false;

		if ((type & MozillaBrowserCanvas.CONTEXT_NAVIGATION) > 0) {
			addleadingSeparator=true;
      backMenuItem.setEnabled(this.canGoBack());
      forwardMenuItem.setEnabled(this.canGoForward());
			contextMenu.add(backMenuItem);
			contextMenu.add(forwardMenuItem);
			contextMenu.add(reloadMenuItem);
			contextMenu.add(stopMenuItem);
		  contextMenu.addSeparator();
      BodyStyleReader styleReader=new BodyStyleReader();
      Document doc=target.getOwnerDocument();
      String pageUrl=styleReader.readBodyProperty(doc);
      loadUrlMenuItem.setItemLabel(pageUrl);
      if (pageUrl!=null){
        loadUrlMenuItem.setEnabled(true);
      }else{
        loadUrlMenuItem.setEnabled(false);
      }
      contextMenu.add(loadUrlMenuItem);
      contextMenu.add(selectAllMenuItem);
		}

		// check for a link in the context menu
		if ((type & MozillaBrowserCanvas.CONTEXT_LINK) > 0) {
			if (addleadingSeparator) {
				contextMenu.addSeparator();
			}

			openLinkMenuItem.setNode(target);
			copyLinkMenuItem.setNode(target);

			contextMenu.add(openLinkMenuItem);
			contextMenu.add(copyLinkMenuItem);
			addleadingSeparator = true;
		}

		if ((type & MozillaBrowserCanvas.CONTEXT_IMAGE) > 0) {
			if (addleadingSeparator) {
				contextMenu.addSeparator();
			}

			openImageMenuItem.setNode(target);
			contextMenu.add(openImageMenuItem);
			addleadingSeparator = true;
		}

		if ((type & MozillaBrowserCanvas.CONTEXT_EDITABLE) > 0) {
      undoMenuItem.setEnabled(canUndo());
      contextMenu.add(undoMenuItem);
      contextMenu.add(cutMenuItem);
      contextMenu.add(copyMenuItem);
		  contextMenu.add(pasteMenuItem);
		  contextMenu.add(deleteMenuItem);
		}
		this.eventListener.markPendingBlur();
		contextMenu.show(this,x,y);
		contextMenu.validate();
		contextMenu.repaint();
	}

	/**
	 * Task threads keyed by AppContext; canvases created on a different
	 * AppContext get their own thread.
	 */
	private static final HashMap threadsByContext = new HashMap();

	static void unregisterThread(TaskQueueThread thread) {
		threadsByContext.values().remove(thread);
	}

	/** Runs through the list of threads, and signals them to stop running. */
	static void signalThreadsStop() {
		for (Iterator iter = threadsByContext.values().iterator(); iter != null
				&& iter.hasNext();) {
			TaskQueueThread thread = (TaskQueueThread) iter.next();
			if (thread != null) {
				thread.stopped = true;
			}
		}
	}

	private static TaskQueueThread getThreadFor(AppContext context) {
		return (TaskQueueThread) threadsByContext.get(context);
	}

	private TaskQueueThread mozillaThread = null;

	public TaskQueueThread getMozillaThread() {
		return this.mozillaThread;
	}

	ThreadGroup getThreadGroup() {
		return mozillaThread.getThreadGroup();
	}

	public void focusGained(FocusEvent e) {

	}

	public void focusLost(FocusEvent e) {

	}

	/** Return <code>true</code> if the given component is a child
  of this instance of the Canvas.*/
	private boolean isDescendant(Component c) {
		boolean verdict = false;
		if (c != null) {
			Component parent = c.getParent();
			while (parent != null && parent != this) {
				parent = parent.getParent();
			}
			if (parent == this) {
				verdict = true;
			}
		}
		return verdict;
	}

	public boolean focusNext() {
		boolean fromCycle = false;
		Container ancestor = getFocusCycleRootAncestor();

		if (ancestor != null) {
			FocusTraversalPolicy policy = ancestor.getFocusTraversalPolicy();
			// get the component which has focus after this one
			Component nextComp = policy.getComponentAfter(ancestor, this);
			// if the next component is a child of this one, ignore it.
			while (isDescendant(nextComp)) {
				nextComp = policy.getComponentAfter(ancestor, nextComp);
			}

			if (nextComp != null) {
				fromCycle = true;
				nextComp.requestFocus();
			}
		}
		return fromCycle;
	}

	public boolean focusPrevious() {
		boolean fromCycle = false;
		Container ancestor = getFocusCycleRootAncestor();

		if (ancestor != null) {
			KeyboardFocusManager fm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
			fm.focusPreviousComponent(this);
			fromCycle = true;
		}

		return fromCycle;
	}

	/**
	 * Releases focus from the canvas. The request is queued, and ignored
	 * once the canvas is destroyed.
	 */
	public void releaseFocus() {
		if(!destroyed){
			dispatcher.submit(new FocusRequestTask(this, false));
		}
	}

	/**
	 * Requests focus for the canvas. The request is queued, and ignored
	 * once the canvas is destroyed.
	 */
	public void acquireFocus() {
		if(!destroyed){
			dispatcher.submit(new FocusRequestTask(this, true));
		}
	}

	protected RequestDispatcher dispatcher;

	public void submitTask(CanvasAction task) {
		dispatcher.submit(task);
	}

	public void submitTaskAndWait(CanvasAction task) {
		dispatcher.submitAndWait(task);
	}

	/** This is the reference object to the interop layer that communicates
	 * with Mozilla.
	 */
	private final MozillaPointer nativePointer;

	/**
	 * Clean the object up if it gets disposed.                                                     
	 */
	protected void finalize() throws Throwable {
		// release memory associated with the native browser instance
		releaseNative();
		super.finalize();
	}

	private static final MozillaPointer nullPointer = new MozillaPointer(0L);

	MozillaPointer getPointer() {
		return isDestroyed() ? nullPointer : nativePointer;
	}

  private boolean destroyed=false;

  private boolean defaultContextMenuEnabled = true;

  public static final int CONTEXT_NONE = 0;

  public static final int CONTEXT_LINK = 1;

  public static final int CONTEXT_IMAGE = 2;

  public static final int CONTEXT_NAVIGATION = 4;

  public static final int CONTEXT_SELECTION = 8;

  public static final int CONTEXT_EDITABLE = 16;

  private ProxySetting proxySettings[]=new ProxySetting[6];
  private boolean proxyEnabled;
  /** flag indicating whether popups as allowed */
  private boolean popupsAllowed;

  private boolean dialogFlag = true;

	private static HashMap imageCache = new HashMap();

	public String getCompanyName() {
		return unscrambleString("");
	}

	public String getVersion() {
		return BrowserFactory.getVersionString();
	}

	public String getMelraLixVersion() {
		StringBuffer result = new StringBuffer();
		result.append(unscrambleString(""));
		result.append(getMozillaVersion()).append("\n");
		result.append(unscrambleString("")).append(getVersion()).append(
				"\n");
		return result.toString();
	}

	public String getProductName() {
		return unscrambleString("");
	}

	public String getBrowserType() {
		return unscrambleString("");
	}

	public void loadURL(URL url) {
		loadURL(url.toString());
	}

	public void loadURL(String url) {
		dispatcher.submit(new UrlLoader(this,url));
	}

	public void stopLoad() {
		dispatcher.submit(new StopLoadTask(this));
	}

	public boolean canGoBack() {

		CanGoBackTask canGo = new CanGoBackTask(this);
		dispatcher.submit(canGo);
		return ((Boolean) canGo.getResult()).booleanValue();
	}

	public boolean canGoForward() {
		CanGoForwardTask canForward = new CanGoForwardTask(this);
		dispatcher.submit(canForward);
		return ((Boolean) canForward.getResult()).booleanValue();
	}

	public void goBack() {
		dispatcher.submit(new GoBackTask(this));
	}

	public void goForward() {
		dispatcher.submit(new GoForwardTask(this));
	}

	public void reload(int reloadType) {
		dispatcher.submit(new ReloadTask(this,reloadType));
	}

	public String getTitle() {
		TitleFetcher getTitle = new TitleFetcher(this);
		dispatcher.submit(getTitle);
		return (String) getTitle.getResult();
	}

	private String currentUrl = unscrambleString("");

	public String getURL() {
		return currentUrl;
	}

	public void copy() {
		dispatcher.submit(new CopyTask(this));
	}

	public void selectAll() {
		dispatcher.submit(new SelectAllTask(this));
	}

	public void cut() {
		dispatcher.submit(new CutTask(this));
	}

	public void undo() {
		NativeMozillaLibrary.undoOnFocused(this.getPointer());
	}

	public void redo() {
		NativeMozillaLibrary.redoOnFocused(this.getPointer());
	}

	public boolean canUndo() {
		return NativeMozillaLibrary.canDoUndoOnFocused(this.getPointer(),
				this.getTreeLock(), SwingUtilities.isEventDispatchThread());
	}

	public boolean canRedo() {
		return NativeMozillaLibrary.canDoRedoOnFocused(this.getPointer(),
				this.getTreeLock(), SwingUtilities.isEventDispatchThread());
	}

	public void loadHTML(byte[] html, final String baseURL) {
		try {
			loadHTML(new String(html), baseURL);
		} catch (Exception f) {

		}
	}

	public void loadHTML(InputStream html, final String baseURL) {
		try {
			byte[] buf = html.readAllBytes();
			loadHTML(buf, baseURL);
		} catch (Exception f) {
			throw ExceptionWrapper.wrap(f);
		}
	}

	public void loadHTML(String html, final String baseURL) {
		currentUrl=unscrambleString("");
			dispatcher.submit(new HtmlLoader(this,html, baseURL));
	}

	private volatile PageMargins printerMargins = new PageMargins(DEFAULT_MARGIN);

	private static final double DEFAULT_MARGIN = 15.0;

	private volatile PrintRequestAttributeSet printAttributes = null;

  private PrinterJob createPrinterJob() {
    return PrinterJob.getPrinterJob();
  }

	public void print(int printCondition) {
    this.print(printCondition, this.createPrinterJob());
	}

	public void print(int printCondition, PrinterJob printerJob) {
  	 PrintListener listener=new PrintListener(this);
     PrintCondition condition=new PrintCondition(printCondition);
    new PrintPipeline(condition, this.printerMargins,printerJob,getPrintRequestAttributeSet(),listener).run();
	}

  void printDefault(){
    print(0);
  }

  public void enableCookies() {
    setCookieMode(0);
  }

  public void disableCookies() {
    setCookieMode(2);
  }
  
  public boolean isCookiesEnabled(){
  	if (getCookieMode()==2){
  		return false;
  	}
  	else
  	{
  		return true;
  	}
  }

  public PrintRequestAttributeSet getPrintRequestAttributeSet() {
    return printAttributes;
  }

  public void setPrintRequestAttributeSet(PrintRequestAttributeSet attributes) {
    if (attributes == null) {
      printAttributes= null;
    }else{
      printAttributes = AttributeSetUtilities
        .synchronizedView(new HashPrintRequestAttributeSet(attributes));
    }
    return;
  }

	public IHistory getHistory() {
		HistoryPointer historyPtr = NativeMozillaLibrary.getHistory(
				this.getPointer(), this.getTreeLock(), SwingUtilities
						.isEventDispatchThread());

		if (historyPtr != null && historyPtr.isValid()) {
			return new NativeHistory(historyPtr, this.getTreeLock());
		}
		
		return null;
	}

	protected void initProxySettings() {
		for (int i = 0; i < 6; i++) {
		  proxySettings[i] = new ProxySetting();
		}
		proxySettings[0].setProtocol(ProxySetting.PROTOCOL_HTTP);
		proxySettings[1].setProtocol(ProxySetting.PROTOCOL_FTP);
		proxySettings[2].setProtocol(ProxySetting.PROTOCOL_HTTPS);
		proxySettings[3].setProtocol(ProxySetting.PROTOCOL_SOCKS);
		proxySettings[4].setProtocol(ProxySetting.PROTOCOL_GOPHER);
		proxySettings[5].setProtocol(ProxySetting.PROTOCOL_ALL);


    this.proxyEnabled=false;
	}

	public void enableProxy() {
    dispatcher.submit(new ProxyModeTask(this,1));

    this.proxyEnabled=true;
	}

	public void disableProxy() {
		 dispatcher.submit(new ProxyModeTask(this,3));
    this.proxyEnabled=false;
	}

	public boolean isProxyEnabled() {
    return this.proxyEnabled;
	}

	public ProxySetting getProxyProtocol(int value) {
		switch (value) {
            case ProxySetting.PROTOCOL_HTTP: return new ProxySetting (proxySettings[0]);
			case ProxySetting.PROTOCOL_FTP: return new ProxySetting (proxySettings[1]);
			case ProxySetting.PROTOCOL_HTTPS: return new ProxySetting (proxySettings[2]);
			case ProxySetting.PROTOCOL_SOCKS: return new ProxySetting (proxySettings[3]);
			case ProxySetting.PROTOCOL_GOPHER: return new ProxySetting (proxySettings[4]);
			default: return new ProxySetting (proxySettings[5]);
		}
	}

	public void setProxyProtocol(ProxySetting setting) {
		switch (setting.getProtocol()) {
			case ProxySetting.PROTOCOL_HTTP:
				proxySettings[0] = new ProxySetting (setting);
				break;
			case ProxySetting.PROTOCOL_FTP:
				proxySettings[1] = new ProxySetting (setting);
				break;
			case ProxySetting.PROTOCOL_HTTPS:
				proxySettings[2] = new ProxySetting (setting);
				break;
			case ProxySetting.PROTOCOL_SOCKS:
				proxySettings[3] = new ProxySetting (setting);
				break;
			case ProxySetting.PROTOCOL_GOPHER:
				proxySettings[4] = new ProxySetting (setting);
				break;
			case ProxySetting.PROTOCOL_ALL:
				for (int j = 0; j < 6; j++) {
					proxySettings[j] = new ProxySetting (setting);
				}


        proxySettings[0].setProtocol(ProxySetting.PROTOCOL_HTTP);

        proxySettings[1].setProtocol(ProxySetting.PROTOCOL_FTP);

        proxySettings[2].setProtocol(ProxySetting.PROTOCOL_HTTPS);

        proxySettings[3].setProtocol(ProxySetting.PROTOCOL_SOCKS);

        proxySettings[4].setProtocol(ProxySetting.PROTOCOL_GOPHER);

        proxySettings[5].setProtocol(ProxySetting.PROTOCOL_ALL);
        

				break;
		}
		dispatcher.submit(new SetProxyTask(this,setting));
	}

	public String getProxyBypasses() {
		 GetProxyBypassesTask bypasses = new GetProxyBypassesTask(this);
		 dispatcher.submit(bypasses);
		return (String) bypasses.getResult();
	}

	public void setProxyBypasses(String bypassList) {
		dispatcher.submit(new SetProxyBypassesTask(this,bypassList));
	}

	public void autoconfigureProxy(String url) {
    dispatcher.submit(new AutoconfigureProxyTask(this,url));
	}

  private boolean javascriptEnabled = true;
	public void setJavascriptEnabled(boolean enabled){
    javascriptEnabled=enabled;
		dispatcher.submit(new SetJavascriptTask(this,enabled));
	}
	public boolean getJavascriptEnabled(){
		return this.javascriptEnabled;
	}

  Dimension preferredSize=new Dimension(200,200);

	public Dimension getPreferredSize() {
	  return preferredSize;
	}

	public void setPreferredSize(int x, int y) {
		preferredSize = new Dimension(x, y);
	}

	public IDocument getDocument() {
    GetDocumentTask getDocument = new GetDocumentTask(this);
    dispatcher.submit(getDocument);
    DocumentPointer doc = (DocumentPointer)getDocument.getResult();
		return new DomDocument(doc, dispatcher,this);
	}

  /** All registered browser listeners. */
  private  final BrowserListeners browserListeners = new BrowserListeners();

  /** All registered network listeners. */
  private  final NetworkListeners networkListeners = new NetworkListeners();

  /** All registered Window listeners */
  final WindowListeners windowListeners = new WindowListeners();

  /** All registered javascript listeners */
  private  final JavascriptListeners javascriptListeners = new JavascriptListeners();

  /** All registered mouse listeners */
  private  final MouseListeners mouseListeners = new MouseListeners();

  /** All registered key listeners */
  private  final KeyListeners keyListeners = new KeyListeners();

  /** All registered protocol listeners. */
  private  final ProtocolListeners protocolListeners = new ProtocolListeners();

  /** All registered prompt listeners. */
  private  final PromptListeners promptListeners = new PromptListeners();

  /** All registered protocols*/
  private  final ProtocolRegistry protocolRegistry = new ProtocolRegistry();

  private final BadCertificateListeners badCertificateListeners = new BadCertificateListeners();

  private final AppletEventDispatcher appletListeners = new AppletEventDispatcher();

	/**
	 * Add a new BrowserListener to the browser, events will be dispatched to
	 * registered listeners as events occur in the browser.
	 * 
	 * @param listener
	 */
	public void addBrowserListener(BrowserListener listener) {
		browserListeners.addListener(listener);
	}

	/**
	 * Remove a BrowserListener to the browser.
	 * 
	 * @param listener
	 */
	public void removeBrowserListener(BrowserListener listener) {
		browserListeners.removeListener(listener);
	}

	/**
	 * Add a new JavascriptListener to the browser, events will be dispatched to
	 * registered listeners as events occur in the browser.
	 * 
	 * @param listener
	 */
	public void addJavascriptListener(JavascriptListener listener) {
		javascriptListeners.addListener(listener);
	}

	/**
	 * Remove a JavascriptListener to the browser.
	 * 
	 * @param listener
	 */
	public void removeJavascriptListener(JavascriptListener listener) {
		javascriptListeners.removeListener(listener);
	}


    public void addWindowListener(WindowListener listener) {
        windowListeners.addListener(listener);
    }

    public void removeWindowListener(WindowListener listener) {
    	windowListeners.removeListener(listener);
    }

	/**
	 * Add a new NetworkListener to the browser.
	 * 
	 * @param listener
	 */
	public void addNetworkListener(NetworkListener listener) {
		networkListeners.addListener(listener);
	}

	/**
	 * Remove a NetworkListener to the browser.
	 * 
	 * @param listener
	 */
	public void removeNetworkListener(NetworkListener listener) {
		networkListeners.removeListener(listener);
	}

	/**
	 * Add a new MouseListener to the browser.
	 * 
	 * @param listener
	 */
	public void addMouseListener(MouseListener listener) {
		mouseListeners.addListener(listener);
	}

	/**
	 * Remove a MouseListener to the browser.
	 * 
	 * @param listener
	 */
	public void removeMouseListener(MouseListener listener) {
		mouseListeners.removeListener(listener);
	}

	/**
	 * Add a new KeyListener to the browser.
	 * 
	 * @param listener
	 */
	public void addKeyListener(KeyListener listener) {
		keyListeners.addListener(listener);
	}

	/**
	 * Remove a KeyListener to the browser.
	 * 
	 * @param listener
	 */
	public void removeKeyListener(KeyListener listener) {
		keyListeners.removeListener(listener);
	}

  public void addBadCertificateListener(BadCertificateListener listener) {
    badCertificateListeners.addListener(listener);
  }

  public void removeBadCertificateListener(BadCertificateListener listener) {
    badCertificateListeners.removeListener(listener);
  }

  public void addAppletListener(AppletListener listener) {
		appletListeners.addListener(listener);

	}

	public void removeAppletListener(AppletListener listener) {
		appletListeners.removeListener(listener);
	}

	public void saveToFile(String path) {
		java.io.File file = new java.io.File(path);
		if (file.exists()) {
			file.delete();
		}
		dispatcher.submit(new FileSaver(this,path));
	}

	public boolean findInPage(String text, boolean caseSensitive,
			boolean wholeWord, boolean wrap) {
		FindInPageTask searchResultTask = new FindInPageTask(
				this,text, caseSensitive, wholeWord, wrap);
		dispatcher.submit(searchResultTask);
		int result = ((Integer) searchResultTask.getResult()).intValue();
		if (result==1){
			return true;
		}
		else
		{
			return false;
		}
	}

  private boolean htmlEditingMode=false;
	/**
	 * Sets the HTML Editing mode to on / off.
	 * 
	 * @param mode
	 */
	public void setHTMLEditingMode(boolean mode) {
    this.htmlEditingMode=mode;
		dispatcher.submit(new HtmlEditingModeTask(this,mode));
	}

	public void setCookieMode(int cookiePolicy) {
		dispatcher.submit(new SetCookieModeTask(this,cookiePolicy));
	}

	public int getCookieMode() {
		GetCookieModeTask getCookiePolicy = new GetCookieModeTask(this);
		dispatcher.submit(getCookiePolicy);
		return ((Integer) getCookiePolicy.getResult()).intValue();
	}

  private final BrowserCallback callbackHandler;

	private void removeAllListeners() {
		browserListeners.clear();
    networkListeners.clear();
    windowListeners.clear();
    javascriptListeners.clear();
    mouseListeners.clear();
    keyListeners.clear(); 
    protocolListeners.clear();
    promptListeners.clear();
    protocolRegistry.clear();
    badCertificateListeners.clear();
    appletListeners.clear();
  }

  /**
   *
   * @param event the bad certificate event
   * @return certificate action to take
   */
  short fireBadCertificate(BadCertificateEvent event){
  	if(httpsDialogDisabled){
  	  event.setAction(BadCertificateEvent.ADD_TRUSTED_FOR_SESSION);
  	}
    this.badCertificateListeners.dispatch(new BadCertificateInvocation(badCertificateListeners), event);
    return event.getAction();
  }

  /** Fire an prompt event.*/
  boolean firePrompt(PromptEvent event) {
    this.promptListeners.dispatch(new PromptInvocation(promptListeners), event);

    if(!event.getBlockPromptDialog()){
    	new PromptDialog().handlePrompt(event);
    }
    
    return event.getBlockPromptDialog();
  }

  /** Fire a page load event; returns whether the load is blocked. */
  boolean fireBeforeLoad(BrowserEvent event) {
    this.browserListeners.dispatch(new BeforeLoadInvocation(browserListeners), event);
    return event.getBlockLoad();
  }

  /** Fire a notification of a new page load. */
  void fireLocationChanged(BrowserEvent event) {
    currentUrl = event.getURL();
    this.browserListeners.dispatch(new LocationChangedInvocation(browserListeners), event);
  }

  /** Fire a notification that the page has finished loading. */
  void fireLoadFinished(BrowserEvent event) {
    this.browserListeners.dispatch(new LoadFinishedInvocation(browserListeners), event);
  }

  /** Fire a notification that the page has started loading. */
  void fireLoadStarted(BrowserEvent event) {
    this.browserListeners.dispatch(new LoadStartedInvocation(browserListeners), event);
  }

  /** Fire a notification that the page is still loading. */
  void fireLoadProgress(BrowserEvent event) {
    this.browserListeners.dispatch(new LoadProgressInvocation(browserListeners), event);
  }

  /** Fire a change of status text */
  void fireStatusChanged(BrowserEvent event) {
    this.browserListeners.dispatch(new StatusChangedInvocation(browserListeners), event);
  }

  /** Fire a title updated event. */
  void fireTitleChanged(BrowserEvent event) {
    this.browserListeners.dispatch(new TitleChangedInvocation(browserListeners), event);
  }

  /**
   * Fire a java script event
   */
  void fireJavascriptBefore(JavascriptEvent event) {
    javascriptListeners.dispatch(new JavascriptBeforeInvocation(javascriptListeners), event);
  }

  /** Fire a Java script event */
  void fireJavascriptAfter(JavascriptEvent event) {
    javascriptListeners.dispatch(new JavascriptAfterInvocation(javascriptListeners), event);
  }

  /**
   * Fire a resourceStart event
   */
  void fireResourceStart(NetworkEvent event) {
    this.networkListeners.dispatch(new ResourceStartInvocation(networkListeners), event);
  }

  /**
   * Fire a resourceReset event
   */
  void fireResourceReset(NetworkEvent event) {
		documents.clear();
    this.networkListeners.dispatch(new ResourceResetInvocation(networkListeners), event);
  }


  /**
   * Fire a resourceEnd event
   */
  void fireResourceEnd(NetworkEvent event) {
  this.networkListeners.dispatch(new ResourceEndInvocation(networkListeners), event);
  
  if (htmlEditingMode) {  // reapply editing mode after each load
    dispatcher.submit(new HtmlEditingModeTask(this,true));
  }
  }

  /**
   * Fire a resourceFailed event
   */
  void fireResourceFailed(NetworkEvent event) {
    this.networkListeners.dispatch(new ResourceFailedInvocation(networkListeners), event);
  }

  /**
   * Fire a resourceRedirect event
   */
  void fireResourceRedirect(NetworkEvent event) {
    this.networkListeners.dispatch(new ResourceRedirectInvocation(networkListeners), event);
  }

  /**
   * Fire a resourceData event
   */
  void fireResourceData(NetworkEvent event) {
    this.networkListeners.dispatch(new ResourceDataInvocation(networkListeners), event);
  }

  /**
   * Fire key events
   */
  void fireKeyPressed(KeyEvent event) {
    this.keyListeners.dispatch(new KeyPressedInvocation(keyListeners), event);
  }

  void fireKeyReleased(KeyEvent event) {
    this.keyListeners.dispatch(new KeyReleasedInvocation(keyListeners), event);
  }

  void fireKeyTyped(KeyEvent event) {
    this.keyListeners.dispatch(new KeyTypedInvocation(keyListeners), event);
  }

  /**
   * Fire mouse events
   */
  void fireMousePressed(MouseEvent event) {
    this.mouseListeners.dispatch(new MousePressedInvocation(mouseListeners), event);
  }

  void fireMouseReleased(MouseEvent event) {
    this.mouseListeners.dispatch(new MouseReleasedInvocation(mouseListeners), event);
  }

  void fireMouseClicked(MouseEvent event) {
    this.mouseListeners.dispatch(new MouseClickedInvocation(mouseListeners), event);
  }

  void fireMouseEntered(MouseEvent event) {
    this.mouseListeners.dispatch(new MouseEnteredInvocation(mouseListeners), event);
  }

  void fireMouseExited(MouseEvent event) {
    this.mouseListeners.dispatch(new MouseExitedInvocation(mouseListeners), event);
  }

void fireWindowOpened(WindowEvent event) {
    windowListeners.dispatch(new WindowOpenedInvocation(windowListeners), event);
}


void fireWindowClosing(WindowEvent event) {
  windowListeners.dispatch(new WindowClosingInvocation(windowListeners), event);
}

void fireWindowClosed(WindowEvent event) {
  windowListeners.dispatch(new WindowClosedInvocation(windowListeners), event);
}

  /**
   * Fire protocol events
   */
  void fireProtocolOpened(ProtocolChannelEvent event) {
    this.protocolListeners.dispatch(new ProtocolOpenedInvocation(protocolListeners), event);
  }

  void fireProtocolClosed(ProtocolChannelEvent event) {
    this.protocolListeners.dispatch(new ProtocolClosedInvocation(protocolListeners), event);
  }

  void fireProtocolData(ProtocolChannelEvent event) {
    this.protocolListeners.dispatch(new ProtocolDataInvocation(protocolListeners), event);
  }

  void fireProtocolError(ProtocolChannelEvent event) {
    this.protocolListeners.dispatch(new ProtocolErrorInvocation(protocolListeners), event);
  }

  void fireProtocolEnd(ProtocolChannelEvent event) {
    this.protocolListeners.dispatch(new ProtocolEndInvocation(protocolListeners), event);
  }

  /**
   * Fire a headers event
   */
  void fireResourceHeaders(NetworkEvent event) {
    this.networkListeners.dispatch(new ResourceHeadersInvocation(networkListeners), event);
  }

  public void allowPopups(boolean allowPopups) {
    this.popupsAllowed = allowPopups;
  }

  public boolean getAllowPopups() {
    return this.popupsAllowed;
  }

  public void enableDefaultContextMenu(boolean enable) {
    this.defaultContextMenuEnabled = enable;
  }

  public boolean getDefaultContextMenuStatus() {
    return this.defaultContextMenuEnabled;
  }

	public boolean getHTMLEditingMode() {
		return NativeMozillaLibrary.getHTMLEditingMode(this.getPointer(),
				this.getTreeLock(), SwingUtilities.isEventDispatchThread());
	}

	public boolean getPopupParentWindow() {
		return NativeMozillaLibrary.getPopupParentWindow(this.getPointer(), this.getTreeLock(),
				SwingUtilities.isEventDispatchThread());
	}

	private boolean scrollBarsVisible;

	public boolean isScrollBarsVisible() {
		return this.scrollBarsVisible;
	}

  /**
   * Loads a URL with optional POST data and additional request strings.
   * Null arguments are replaced by empty values.
   */
  public void loadURL(int httpRequestType, final String url, final byte[] postData, final String headers,
      final String referrer) {
    dispatcher.submit(new DataSubmitter(callbackHandler,this,httpRequestType,((url==null?EMPTY_TEXT:url)),((postData==null)?new byte[0]:postData),((headers==null)?EMPTY_TEXT:headers),
        ((referrer==null)?EMPTY_TEXT:referrer)));
  }

  public void paste() {
    dispatcher.submit(new PasteTask(this));
  }

  public int printPreview() {
     printPreviewHandler.toggle();
    return 0;
  }
  private final CanvasHolder printPreviewHandler= new CanvasHolder(this, null);

  public IBrowserCanvas printPreviewInNewWindow(boolean windowedView) {
    return this.printPreviewHandler.createFramedCanvas(windowedView);
  }

	public void setPrinterMargin(int top, int bottom, int left, int right) {
		this.printerMargins = new PageMargins(top, bottom, left, right);
	}

	public void setPrintBackground(boolean printBackground) {
		setPrefProperty(unscrambleString("h\fdkH6\016\177lRl!ob_w\022bw"),
				printBackground);
		setPrefProperty(unscrambleString("h\fdkH6\016\177lRl!obUu\037j`O"),
				printBackground);
	}

	public int getPrinterMarginTop() {
		return this.printerMargins.getTopPixels();
	}

	public int getPrinterMarginBottom() {
		return this.printerMargins.getBottomPixels();
	}

	public int getPrinterMarginLeft() {
		return this.printerMargins.getLeftPixels();
	}

	public int getPrinterMarginRight() {
		return this.printerMargins.getRightPixels();
	}

	public void setPopupParentWindow(boolean popupParentWindow) {
		NativeMozillaLibrary.setPopupParentWindow(this.getPointer(), popupParentWindow);
	}

	public void showScrollBars(boolean bScrollBarsVisible) {
		this.scrollBarsVisible = bScrollBarsVisible;
		dispatcher.submit(new ShowScrollBarsTask(this,bScrollBarsVisible));
	}

	public String getMozillaVersion() {
		return NativeMozillaLibrary.getMozillaVersion(this.getTreeLock(),
				SwingUtilities.isEventDispatchThread());
	}

	public void setPrefProperty(String prefName, boolean value) {
		
		// two preference names are ignored here
		if (!unscrambleString("").equalsIgnoreCase(prefName)
				&& !unscrambleString("").equalsIgnoreCase(prefName)) {
			if (unscrambleString("").equalsIgnoreCase(prefName)) {
				prefName = unscrambleString("");
			}
			dispatcher.submit(new SetBoolPrefTask(this,prefName, value));
			return;
		}
	}

	public void setPrefProperty(String prefName, int value) {
		dispatcher.submit(new SetIntPrefTask(this,prefName, value));
	}

	public void setPrefProperty(String prefName, String value) {
		dispatcher.submit(new SetStringPrefTask(this,prefName, value));
	}
	
	public String makeImageUrl(BufferedImage img){
	  int id;
	  synchronized (imageCache) {
	    id=imageCache.size();
	    imageCache.put(new Integer(id),img);
	  }
    dispatcher.submit(new RegisterImageTask(id, img));

	  
	  return Integer.toString(id);
	}
	
	public void executeScript(String script){
    dispatcher.submit(new ScriptExecutionTask(this,script));	  
	}

	public ScrollBarInfo getScrollBarInfo() {
	  int[][] barInfo=new int[1][];
	  runSynchronously(new ScrollbarInfoTask(this,barInfo));
	  int[] raw = barInfo[0];
	  if (raw==null){
	    return null;
	  }
    int scrollHeight=raw[0];
    int viewableHeight=raw[1];
    int maxScroll=raw[2];
    int scrollWidth=raw[3];
    int viewableWidth=raw[4];
    int maxXScroll=raw[5];
    return new ScrollBarInfo(scrollHeight, viewableHeight, maxScroll,
        scrollWidth, viewableWidth, maxXScroll);
	}

	public void scrollToY(int y) {
    dispatcher.submit(new ScrollToYTask(this,y));
	}

	public void scrollToX(int x) {
    dispatcher.submit(new ScrollToXTask(this,x));
	}

  public void httpPOST(String URL, String postData) {
    try {

      loadURL(0, URL, postData.getBytes(), unscrambleString(
          "[\021cqYv\n QEh\0337%]h\016al_y\ndjR7\006 rKoSkjNuSxwP}\020njX}\032"), "");

    } catch (Exception e) {
      throw ExceptionWrapper.wrap(e);
    }
  }

  public void httpPOST(String URL, File postFile, String contentType) {
    this.httpPOST(URL, postFile, contentType, "");
  }

  public void httpPOST(String URL, File postFile, String contentType,
      String headers) {

    try {
      String boundary = unscrambleString("5S (\0215S (\0215S (\0215S (\0215S (\0215S (\013|O>d\016+\034>3\004");

      // Build the POST headers
      String postHeaders = new String();
      if (headers.length() != 0) {
        postHeaders += unscrambleString("5S");
        postHeaders += boundary;
        postHeaders += unscrambleString("\025t");
        postHeaders += headers;
      }
      postHeaders += unscrambleString("5S");
      postHeaders += boundary;
      postHeaders += unscrambleString("\025tNjRl\033cq\021L\007}`\0068");
      postHeaders += contentType;
      postHeaders += unscrambleString("\025tNjRl\033cq\021\\\027~uSk\027ylSvD-cSj\023 a]l\0376%Ry\023h8\036~\027a`\036#^klP}\020lhY%\\");
      postHeaders += postFile.getName();
      postHeaders += unscrambleString(":");
      postHeaders += unscrambleString("\025t\000\017");

      // convert the postHeaders to bytes
      byte[] postHeaderBytes = postHeaders
          .getBytes(unscrambleString("M*K(\004"));

      // Build the file input stream
      FileInputStream fileIn = new FileInputStream(postFile);
      BufferedInputStream bufIn = new BufferedInputStream(fileIn);
      int len = bufIn.available();
      DataInputStream dataIn = new DataInputStream(bufIn);

      // Read in the data from the file
      byte[] fileBytes = new byte[len];
      dataIn.readFully(fileBytes);

      // Close all the streams
      dataIn.close();
      bufIn.close();
      fileIn.close();

      // the termination part of the body
      String postEndHeaders = unscrambleString("\025t (\0215S (\0215S (\0215S (\0215S (\0215S (\0215S 2X)Ml7\017zM;=\0215s\007");

      int bytesSize = len + postHeaderBytes.length + postEndHeaders.length();

      // Copy all the data into one large byte array
      byte[] filePostData = new byte[bytesSize];
      int x = 0;
      for (x = 0; x < postHeaderBytes.length; x++) {
        filePostData[x] = postHeaderBytes[x];
      }

      int y = 0;
      for (y = 0, x = postHeaderBytes.length; x < (bytesSize - postEndHeaders
          .length()); x++, y++) {
        filePostData[x] = fileBytes[y];
      }

      // Convert and copy the end headers
      byte[] endHeadersBytes = postEndHeaders.getBytes(unscrambleString(
          "M*K(\004"));
      for (x = 0, y = len + postHeaderBytes.length; y < bytesSize; x++, y++) {
        filePostData[y] = endHeadersBytes[x];
      }

      String userHeaders = unscrambleString(
          "[\021cqYv\n QEh\0337%Qm\022ylLy\fy*Zw\f`(Xy\nl>\034z\021xkXy\ft8");
      userHeaders += (boundary);

      loadURL(0, URL, filePostData, userHeaders, EMPTY_PREFIX);

    } catch (Exception e) {
      throw ExceptionWrapper.wrap(e);
    }
  }

	public boolean getBoolPrefProperty(String prefName) {
		GetBoolPrefTask getPref = new GetBoolPrefTask(this,prefName);
		dispatcher.submit(getPref);
		int result = ((Integer) getPref.getResult()).intValue();
		if (result == 1) {
			return true;
		} else {
			return false;
		}
	}

	public int getIntPrefProperty(String prefName) {
		GetIntPrefTask getIntPref = new GetIntPrefTask(this,prefName);
		dispatcher.submit(getIntPref);
		return ((Integer) getIntPref.getResult()).intValue();
	}

	public String getStringPrefProperty(String prefName) {
		GetStringPrefTask getStringPref = new GetStringPrefTask(this,prefName);
		dispatcher.submit(getStringPref);
		return (String) getStringPref.getResult();
	}

	public boolean isCacheDisabled() {
		return !getBoolPrefProperty(unscrambleString("z\fbrO}\f#f]{\026h+Xq\rf+Yv\037oiY"));
	}

	private Vector blockedUrls = new Vector();

	public void addBlockedURL(String url) {
		blockedUrls.add(url);
	}

	private Runnable createDestroyTask() {
		return new DestroyBrowserTask(this);
	}
	
	void releaseNative(){
			NativeMozillaLibrary.runOnMozillaThread(createDestroyTask());
	}
	
	void destroyNativeSync(){
		NativeMozillaLibrary.runOnMozillaThreadSynchronously(createDestroyTask(),  this.getComponent().getTreeLock(),	SwingUtilities.isEventDispatchThread());
	}

private void destroyBrowser(){
		if(!isDestroyed()){
			// we need to de-parent the canvas so that the browser can be recreated ...
			Container parent=this.getParent();
			if(parent!=null){
				parent.remove((this));
			}
			this.setDestroyed(true);
			removeAllListeners();
			documents.removeAllElements();
			NativeMozillaLibrary.destroyNativeBrowserInstance(nativePointer,
							this.getTreeLock(), SwingUtilities.isEventDispatchThread());
			Toolkit.getDefaultToolkit().removeAWTEventListener(eventListener);
			eventListener = null;
			this.toolTip.setComponent(null);
			clearMenuItems();
			removeAll();
			this.toolTip=null;
			SwingUtilities.invokeLater(new GarbageCollectTask(this));
		}
	}
  
  public String getSelectedText() {
	AsyncCanvasTask getSelectedText = new GetSelectedTextTask(this,this);
    dispatcher.submit(getSelectedText);
    return (String)getSelectedText.getResult();
  }
  
  public void removeBlockedURL(String url){
    for(int i=0; i<blockedUrls.size(); i++){
      if (url.equals(blockedUrls.elementAt(i))){
        blockedUrls.remove(blockedUrls.elementAt(i));
        break;
      }
    }
  }

  public void highlightSelectedText(Color c) {
    IDocument d = getDocument();
    IRange rng = null;

    if (d != null) {
      rng = d.getSelectionAsRange();
      if (rng != null) {
        IElement font = d.createElement(unscrambleString("k\016lk"));
        String strColor = Integer.toHexString(c.getRGB());
        if (strColor.length() > 6) {
          strColor = strColor.substring(2, strColor.length());
        }
        strColor = EMPTY_PREFIX + strColor.toUpperCase();
        font.setAttribute(unscrambleString("k\ntiY"),
            unscrambleString("z\037nn[j\021xkX5\035biSjD-&")
                + strColor, 0L);
        rng.surroundContents(font);
      }
    }
  }

  public void disableCache() {
    setPrefProperty(unscrambleString("z\fbrO}\f#f]{\026h+Xq\rf+Yv\037oiY"), false);
    setPrefProperty(unscrambleString("z\fbrO}\f#f]{\026h+Q}\023bwE6\033cd^t\033"), false);
  }

  public void enableCache() {
    setPrefProperty(unscrambleString("z\fbrO}\f#f]{\026h+Xq\rf+Yv\037oiY"), true);
    setPrefProperty(unscrambleString("z\fbrO}\f#f]{\026h+Q}\023bwE6\033cd^t\033"), true);
  }

  public String executeScriptWithReturn(String script) {
    ScriptExecutionTask jsTask = new ScriptExecutionTask(this, script);
    dispatcher.submit(jsTask);
    return (String) jsTask.getResult();
  }

  protected Vector documents = new Vector();

  public void addDocument(IDocument doc) {
    documents.add(doc);
  }

  void removeDocument(IDocument d) {
    documents.remove(d);
  }
  
  DomDocument getDocumentById(int id){	  
	  return findDocument(NativeMozillaCallbacks.wrapDocumentPointer(id));
  }

	DomDocument findDocument(DocumentPointer doc) {
		for (Iterator it = documents.iterator(); it.hasNext();) {
			DomDocument current = (DomDocument) it.next();
			if (doc.equals(current.getPointer())) {
				return current;
			}
		}
		return null;
	}

	public void setProxyAuthentication(String username, String password) {
		authCache.setRequest(username, password);
	}

  public String getCookie(String url) {
    if(url==null||url.equals(unscrambleString(""))){
      url=unscrambleString("");
    }
    GetCookieTask getCookie = new GetCookieTask(this,url);
    dispatcher.submit(getCookie);
    return (String) getCookie.getResult();
  }

  public void setCookie(String cookieData) {
    this.setCookie(this.getURL(), cookieData);
  }

  public void setCookie(String url,String cookieData) {
    if(cookieData!=null){
      dispatcher.submit(new SetCookieTask(callbackHandler,this,url,cookieData));
    }
  }

	public void addPromptListener(PromptListener listener) {
		promptListeners.addListener(listener);
	}

	public void removePromptListener(PromptListener listener) {
		promptListeners.removeListener(listener);
	}

  public String getCookie() {
    return this.getCookie(this.getURL());
  }

	public void insertHTML(String html) {
		dispatcher.submit(new InsertHtmlTask(this,html));
	}

	public int savePageToBitmapImage(String fileName, boolean useCustomContentScroller){		
		
		BufferedImage bimg=this.saveToBufferedImage(useCustomContentScroller, false);
				
		try
		{
			ImageIO.write(bimg, unscrambleString("z\023}"), new File(fileName));		
		}
		catch(IOException e)
		{
			return -1;
		}
		
		return 0;
	}
	
	public BufferedImage saveToBufferedImage(boolean useCustomContentScroller, boolean scaleToCanvasSize){
		
		BufferedImage bimg=NativeMozillaLibrary.savePageToBufferedImage(this.getPointer(),useCustomContentScroller, scaleToCanvasSize,this.getTreeLock(), SwingUtilities.isEventDispatchThread());
		
		SwingUtilities.invokeLater(new RepaintTask(this));
		
		return bimg;
	}

  public void sendKeyPressToElement(int keyCode, int keyChar) {
    SendKeyPressTask keyPress = new SendKeyPressTask(this,keyCode,keyChar);
    dispatcher.submit(keyPress);
  }

  public void deleteCookies() {
    dispatcher.submit(new DeleteCookiesTask(this,this));
  }

  public synchronized boolean isDestroyed() {
    return this.destroyed;
  }

  public synchronized void setDestroyed(boolean b){
    this.destroyed=b;
  }

  public void registerProtocol(String protocolId, ProtocolListener protocol) {
    this.protocolRegistry.register(protocolId, protocol);
    NativeMozillaLibrary.registerProtocol(this.getPointer(), protocolId);
  }

  public void notifyProtocolStart(ChannelPointer protocolPointer,
      String protocolName) {
    NativeMozillaLibrary.protocolOnStart(this.getPointer(), protocolPointer,
        protocolName);
  }

  public void notifyProtocolStop(int protocolErrorCode,
      ChannelPointer protocolPointer) {
    NativeMozillaLibrary.protocolOnStop(this.getPointer(), protocolPointer,
        protocolErrorCode);
  }

  public void notifyProtocolData(byte[] protocolData,
      ChannelPointer protocolPointer) {
    NativeMozillaLibrary.protocolOnData(this.getPointer(), protocolPointer,
        protocolData);
  }

  void dispatchProtocolEvent(ProtocolEvent protocolEvent) {
    String scheme = EMPTY_PREFIX;
    String url = protocolEvent.getURL();
    scheme = url.substring(0, url.indexOf(':'));

    this.protocolRegistry.dispatch(scheme, protocolEvent);
  }

  public void decreaseTextZoom() {
    NativeMozillaLibrary.textZoom(this.getPointer(), false);
  }

  public void increaseTextZoom() {
    NativeMozillaLibrary.textZoom(this.getPointer(), true);
  }

  public IZoomService getZoomService(){
      return new ZoomService(this);
  }

  public void setZoomPercent(int zoom) {
  	new ZoomService(this).setFullZoom(zoom / 100.0);
  }

  public void setSize(int width, int height) {
    super.setSize(width, height);
  	dispatcher.submit(new ResizeTask(this,width, height));
    this.printPreviewHandler.setSize(width, height);
  }

  public Component getComponent() {
      return this;
  }
  
  public void paintWindows(Graphics2D g2) {
    Component c[] = this.getComponents();
    for (int i = 0; i < c.length; i++) {
      if(c[i] instanceof SwingWindow) {
        SwingWindow w = (SwingWindow) c[i];
        w.paintNested(g2);
      }
    }  
  }  
	/**
	 * <p>
	 * Retrieve the current top-level W3CDocument for the current browser.
	 * </p>
	 * 
	 * <p>
	 * The document can be null if the document is not loaded or at an unclean
	 * moment.
	 * </p>
	 * 
	 * @return W3CDocument currently active in this browser or null
	 */
	public Node getW3CDocument() {
		return domServices.getDocument(getPointer());
	}
	
	public Node getNode(NodePointer ptr){
		return domServices.getNode(ptr);
	}
	
  public void dispatchClickEventToPoint(int x, int y) {
    Component c[] = this.getComponents();
    SwingWindow win = null;
    
    for (int i = 0; i < c.length; i++) {
      if(c[i] instanceof SwingWindow) {
        SwingWindow w = (SwingWindow) c[i];
        if (w.getBounds().contains(new Point(x, y))) {
          win = w;
          x = x - w.getX();
          y = y - w.getY();
          break;
        }
      }
    }
    
    if (win != null) {
      win.dispatchMouseAt(x, y);
    }
    
  }

  public SwingWindow findWindowAt(int x, int y) {
    Component c[] = this.getComponents();
    SwingWindow win = null;
    
    for (int i = 0; i < c.length; i++) {
      if(c[i] instanceof SwingWindow) {
        SwingWindow w = (SwingWindow) c[i];
        if (w.getBounds().contains(new Point(x, y))) {
          win = w;
          x = x - w.getX();
          y = y - w.getY();
          break;
        }
      }
    }
    
    if (win != null) {
      return win.findChildAt(x, y);
    }
    return null;
  }
    
  static final int TIP_OFFSET_Y=22;

  /** 
   * Shows a tooltip on the canvas.<br>
   * The Rectangle for the tooltip is automatically calculated using current screen dimensions to ensure the entire tooltip can be displayed. 
   * @param x x coordinate
   * @param y y coordinate
   * @param tipText the tip text
   * 
   */
  public void showTip(int x, int y, String tipText){
    if(tipsSuppressed){
      return;
    }
    if (isShowing()){
      Point l = getLocationOnScreen();
      x=(int)l.getX()+x;
      y=(int)l.getY()+y;
      
      String tip = wrapTipText(tipText);
      String tipHead = unscrambleString(
          "$\026yhP&");
      String tipTail = unscrambleString(
          "$QeqQt@");
      String html = tipHead + tip + tipTail;

      toolTip.setTipText(html);
      hideTip();
      tipPopup = PopupFactory.getSharedInstance().getPopup(this,
          toolTip, x, y);
      tipPopup.show();
      tipPopup.hide();
      
      GraphicsConfiguration configuration = findScreenConfiguration(x,y);
      
      int screenWidth=configuration.getBounds().x + configuration.getBounds().width; 
      int screenHeight=configuration.getBounds().y + configuration.getBounds().height;
      
      // the tip is shown below the given point, kept within the screen
      y=y+TIP_OFFSET_Y;
      
      if (x+toolTip.getWidth()>screenWidth){
        x=screenWidth- toolTip.getWidth();
      }
      
      if (y+toolTip.getHeight()>screenHeight){
        y=screenHeight- toolTip.getHeight();
      }

      tipPopup = PopupFactory.getSharedInstance().getPopup(this,
          toolTip, x, y);
      tipPopup.show();
    } 
  }
  
  private GraphicsConfiguration findScreenConfiguration(int x, int y) {
    GraphicsConfiguration target=getGraphicsConfiguration(); // the canvas's screen when no screen holds the point
    
    GraphicsEnvironment env=
      GraphicsEnvironment.getLocalGraphicsEnvironment();

  GraphicsDevice[] devices=env.getScreenDevices();


  // find the device for the position ...
  GraphicsConfiguration[] configs=null;

  Rectangle r=new Rectangle();
  for (int i=0;i<devices.length;i++){
    configs=devices[i].getConfigurations();
    for (int j=0;j<configs.length;j++){
      GraphicsConfiguration c=configs[j];
      Rectangle bounds=c.getBounds();
      int minX=bounds.x;
      int minY=bounds.y;
      int maxX=bounds.x+bounds.width;
      int maxY=bounds.y+bounds.height;

      if ( (x>=minX)&&(x<maxX)&&
           (y>=minY)&&(y<maxY)  ){
        target=c;
      }
    }
  }
    
    return target;
  }
  
  private String wrapTipText(String raw) {
    String result = null;

    int index = findWrapIndex(raw);

    if (raw.length() > index) {
      int wspIdx = index;

      if (!this.isCjkChar(raw.charAt(index))) {
        String searchFor = raw.substring(0, index);
        wspIdx = searchFor.lastIndexOf(" ");
        if (wspIdx == -1) {
          wspIdx = index;
          while (!this.isCjkChar(raw.charAt(wspIdx)) && wspIdx > 0) {
            wspIdx--;
          }
        }
      }
      if (wspIdx > 0) {
        String top = raw.substring(0, wspIdx);
        String bottom = raw.substring(wspIdx);
        result = escapeHtml(top).concat(unscrambleString(
            "$\034\177;")).concat(wrapTipText(bottom));
      }
    }

    if (result == null) {
      // no wrap needed, we just need to escape it
      result = escapeHtml(raw);
    }

    return result;
  }
  
  private String escapeHtml(String htmlText){
    StringBuffer buffer = new StringBuffer();

    for (int i = 0, count = htmlText.length(); i < count; i++) {
      char ch = htmlText.charAt(i);
      switch (ch) {
        case '<':
          buffer.append(unscrambleString(">\022y>"));
          break;
        case '>':
          buffer.append(unscrambleString(">\031y>"));
          break;
        case '&':
          buffer.append(unscrambleString(">\037`u\007"));
          break;
        default:
          buffer.append(ch);
      }
    }
    return buffer.toString();
  }
  

  private int findWrapIndex(String raw) {
    int total = 0;
    int index;

    // stop once the display width reaches 80
    for (index = 0; index < raw.length(); index++) {
      char c = raw.charAt(index);
      if (isCjkChar(c)) {
        // CJK characterset is full width
        total = total + 2;
      } else {
        total = total + 1;
      }
      if (total >= 80) {
        break;
      }
    }
    return index;
  }

  private boolean isCjkChar(char c){
    boolean result = false;
    
    if (Character.UnicodeBlock.of(c)==Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS||
        Character.UnicodeBlock.of(c)==Character.UnicodeBlock.HIRAGANA||
        Character.UnicodeBlock.of(c)==Character.UnicodeBlock.KATAKANA||
        Character.UnicodeBlock.of(c)==Character.UnicodeBlock.HANGUL_SYLLABLES){
      result = true;
    }
    return result;
  }
  
  /** 
   * Hides a tip on the canvas.
   * 
   */
  public void hideTip(){
    if (tipPopup!=null){
    tipPopup.hide();
    }
  }
  
  /** the ToolTip */
  private JToolTip toolTip=null;
  /** Whether we want tool tips to be shown */
  private boolean tipsSuppressed = false;

  /** The Popup to display the tooltip */
  Popup tipPopup = null;
  
	private boolean pluginsEnabled;

  public static Font defaultFont=null;
  public static Font boldFont=null;
  public static Font italicFont=null;
  public static Font monoFont=null;
  
  private JCheckBox caseSensitiveBox;

  private JCheckBox wholeWordBox;

  private JCheckBox wrapBox;

  private JTextField findField;
  
  private NodeMenuItem backMenuItem;

  private NodeMenuItem forwardMenuItem;

  private NodeMenuItem reloadMenuItem;

  private NodeMenuItem stopMenuItem;

  private NodeMenuItem loadUrlMenuItem; 

  private NodeMenuItem selectAllMenuItem;

  private NodeMenuItem copyLinkMenuItem;

  private NodeMenuItem openLinkMenuItem;

  private NodeMenuItem openImageMenuItem;

  private NodeMenuItem undoMenuItem;

  private NodeMenuItem cutMenuItem;

  private NodeMenuItem copyMenuItem;

  private NodeMenuItem pasteMenuItem;

  private NodeMenuItem deleteMenuItem;

  private JPopupMenu contextMenu;

  private CanvasFocusTracker eventListener;
	
  public void launchFindInPageDialog() {
    JFrame frame=new JFrame();

    final JDialog dialog = new JDialog(frame, true);
    dialog.setSize(400,230);

    Component c=this.getComponent();

    Point loc=c.getLocationOnScreen();
    dialog.setLocation((int)loc.getX()+(c.getWidth()/2)-dialog.getWidth()/2,(int)loc.getY()+(c.getHeight()/2)-dialog.getHeight()/2);
    JPanel controlPanel = new JPanel();
    JPanel panel = new JPanel();
    JButton findButton = new JButton();
    JButton closeButton = new JButton();
    JLabel findLabel = new JLabel();
    findField = new JTextField();
    caseSensitiveBox = new JCheckBox();
    wholeWordBox = new JCheckBox();
    wrapBox = new JCheckBox();

    dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

    controlPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));
    controlPanel.setPreferredSize(new Dimension(40, 40));

    findButton.setText(unscrambleString("^\027ca"));
    findButton.setMaximumSize(new Dimension(80, 25));
    findButton.setMinimumSize(new Dimension(80, 25));
    findButton.setPreferredSize(new Dimension(80, 25));
    controlPanel.add(findButton);

    closeButton.setText(unscrambleString("[\022bvY"));
    closeButton.setMaximumSize(new Dimension(80, 25));
    closeButton.setMinimumSize(new Dimension(80, 25));
    closeButton.setPreferredSize(new Dimension(80, 25));
    controlPanel.add(closeButton);

    panel.setLayout(new GridBagLayout());

    findField.setMinimumSize(new Dimension(300, 19));
    findField.setPreferredSize(new Dimension(300, 19));
    findField.addActionListener(new FindInPageAction(this));
    
    findButton.addActionListener(new FindInPageAction(this));
      closeButton.addActionListener(new CloseDialogAction(this,dialog));

    GridBagConstraints gridBagConstraints=null;

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    panel.add(findField,gridBagConstraints);

    caseSensitiveBox.setText(unscrambleString("U\037yfT8\035lvY"));
    caseSensitiveBox.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

    caseSensitiveBox.setMargin(new Insets(0,0,0,0));
    caseSensitiveBox.setMaximumSize(new Dimension(130, 15));
    caseSensitiveBox.setMinimumSize(new Dimension(130, 15));
    caseSensitiveBox.setPreferredSize(new Dimension(130, 15));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(10, 0, 10, 0);
    panel.add(caseSensitiveBox,gridBagConstraints);

    wholeWordBox.setText(unscrambleString("O\026biY8\tbwX"));
    wholeWordBox.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    wholeWordBox.setMargin(new Insets(0,0,0,0));
    wholeWordBox.setMaximumSize(new Dimension(130, 15));
    wholeWordBox.setMinimumSize(new Dimension(130, 15));
    wholeWordBox.setPreferredSize(new Dimension(130, 15));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(10, 0, 10, 0);
    panel.add(wholeWordBox,gridBagConstraints);

    wrapBox.setText(unscrambleString("O\flu\034y\fbpR|"));
    wrapBox.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    wrapBox.setMargin(new Insets(0,0,0,0));
    wrapBox.setMaximumSize(new Dimension(130, 15));
    wrapBox.setMinimumSize(new Dimension(130, 15));
    wrapBox.setPreferredSize(new Dimension(130, 15));

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(10, 0, 10, 0);
    panel.add(wrapBox,gridBagConstraints);

    findLabel.setText(unscrambleString("^\027ca\006"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.ipadx = 5;
    gridBagConstraints.ipady = 5;
    gridBagConstraints.insets = new Insets(0, 5, 0, 5);
    panel.add(findLabel,gridBagConstraints);

    dialog.getContentPane().add(controlPanel,unscrambleString("K\021xqT"));
    dialog.getContentPane().add(panel,unscrambleString("[\033cqYj"));

    dialog.setTitle(unscrambleString("^\027ca\034q\020-U]\177\033"));
    dialog.setResizable(false);

    dialog.setVisible(true);
    frame.dispose();
  }

  public static int dialogOpenCount;
  public static int counter;
  public static int loopGuard;
  public static int flagSwitch;
  public static int checkCount;
  public static int flagCounter;
  public static int stateCounter;
  
  public void importCertificate(X509Certificate certificate, boolean trusted) {
    ImportCertificateTask importTask = new ImportCertificateTask(this, certificate, trusted);
    dispatcher.submit(importTask);
  }

  public String[] getCertificateNameList() {
    CertificateNameListTask namesTask = new CertificateNameListTask(this);
    dispatcher.submit(namesTask);
    return (String[]) namesTask.getResult();
  }

  public X509Certificate getCertificateByName(String name) {
    CertificateLookupTask certificateTask = new CertificateLookupTask(this, name);
    dispatcher.submit(certificateTask);
    return (X509Certificate) certificateTask.getResult();
  }

  public X509Certificate[] getCertificates() {
    CertificateLoader certificatesTask = new CertificateLoader(this);
    dispatcher.submit(certificatesTask);
    return (X509Certificate[]) certificatesTask.getResult();
  }

  public void setCertificateTrust(X509Certificate certificate, boolean trusted) {
    SetCertificateTrustTask trustTask = new SetCertificateTrustTask(this, certificate, trusted);
    dispatcher.submit(trustTask);
  }

  public boolean getCertificateTrust(X509Certificate certificate) {
    CertificateTrustChecker trustTask = new CertificateTrustChecker(this, certificate);
    dispatcher.submit(trustTask);
    return ((Integer) trustTask.getResult()).intValue() == 1;
  }

  public void deleteCertificate(X509Certificate certificate) {
    DeleteCertificateTask deleteTask = new DeleteCertificateTask(this, certificate);
    dispatcher.submit(deleteTask);
  }
  
  private void importCaCertificate(X509Certificate certificate) {
    byte[] bytes;
    try {
      bytes = certificate.getEncoded();
    } catch (CertificateEncodingException e) {
      throw new IllegalArgumentException(
          unscrambleString(""), e);
    }
    NativeMozillaLibrary.importCertificateAuthorityCertificate(bytes);
  }

  private void importPkcs12(File file, String passphrase) {
    String path = file.getAbsolutePath();
    NativeMozillaLibrary.importPkcs12File(path, passphrase);
  }

	static Class anchorElementClass;

	static Class imageElementClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}

	static boolean shouldAntialiasTextFor(MozillaBrowserCanvas canvas, double rasterCellHeight){
		return canvas.shouldAntialiasText(rasterCellHeight);
	}

	static Vector getBlockedUrls(MozillaBrowserCanvas canvas){
		return canvas.blockedUrls;
	}

	static void openInWindowFor(MozillaBrowserCanvas canvas, String url, String windowName){
		canvas.openInWindow(url,windowName);	
	}	
	
	static void destroyBrowserFor(MozillaBrowserCanvas canvas){
		canvas.destroyBrowser();
	}
	
	static JTextField getFindTextField(MozillaBrowserCanvas canvas){
		return canvas.findField;
	}
	
	static JCheckBox getFindWrapBox(MozillaBrowserCanvas canvas){
		return canvas.wrapBox;	
	}

	static JCheckBox getFindWholeWordBox(MozillaBrowserCanvas canvas){
		return canvas.wholeWordBox;	
	}
	
	static JCheckBox getFindCaseBox(MozillaBrowserCanvas canvas){
		return canvas.caseSensitiveBox;	
	}
	
	static void importCaCertificateFor(MozillaBrowserCanvas canvas, X509Certificate certificate){
		canvas.importCaCertificate(certificate);		
	}
	
	static void importPkcs12For(MozillaBrowserCanvas canvas,File file, String password){
		canvas.importPkcs12(file,password);	
	}
	
	static boolean areTipsSuppressed(MozillaBrowserCanvas canvas){
		return canvas.tipsSuppressed;	
	}

	static boolean setTipsSuppressed(MozillaBrowserCanvas canvas, boolean value){
		 canvas.tipsSuppressed=value;
		 return value;	
	}

	static boolean getDialogFlag(MozillaBrowserCanvas canvas){
		return canvas.dialogFlag;	
	}
		
	static boolean setDialogFlag(MozillaBrowserCanvas canvas,boolean value){
		 canvas.dialogFlag=value;
		 return value;	
	}
	
	static PageMargins getPrinterMargins(MozillaBrowserCanvas canvas){
		return canvas.printerMargins;		
	}
	
	static PrinterJob createPrinterJobFor(MozillaBrowserCanvas canvas){
		return canvas.createPrinterJob();
	}
	
	static PrintRequestAttributeSet getPrintAttributes(MozillaBrowserCanvas canvas){
		return canvas.printAttributes;
	}

	static WindowHolder getWindowRegistry(MozillaBrowserCanvas canvas){
		return canvas.windowRegistry;
	}

private final CertificateService certificateService = new CertificateService(this);
	
	public ICertificateService getCertificateService(){
		return this.certificateService;
	}
	
	RenderingOptimization renderingOptimization = new RenderingOptimization();

	private boolean antiAliasing = this.renderingOptimization.isAntiAliasing();

  private int textAntiAliasing = this.renderingOptimization.getTextAntiAliasing();

  private int antiAliasTextThreshold = this.renderingOptimization.getAntiAliasTextAutoThreshold();

  public boolean isAntiAliasing() {
    return antiAliasing;
  }

  public int getTextAntiAliasing() {
    return textAntiAliasing;
  }

  private boolean shouldAntialiasText(double rasterCellHeight) {
    int mode = getTextAntiAliasing();
    switch (mode) {
      case RenderingOptimization.TEXT_ANTIALIAS_OFF: return false;
      // automatic mode: anti-alias from the threshold upwards
      case RenderingOptimization.TEXT_ANTIALIAS_AUTO: return rasterCellHeight >= antiAliasTextThreshold;
      case RenderingOptimization.TEXT_ANTIALIAS_ON: return true;
      default : throw new IllegalStateException(unscrambleString("") + mode + "");
    }
  }

  public Drawer getDrawer() {
    return renderer;
  }

  public DrawOptions 
     createDrawOptions() {
    return new DrawOptions(isAntiAliasing());
  }
  
  public void setRenderingOptimizations(RenderingOptimization ro) {
    this.antiAliasing = ro.isAntiAliasing();
    this.textAntiAliasing = ro.getTextAntiAliasing();
    this.antiAliasTextThreshold = ro.getAntiAliasTextAutoThreshold();
  }

  private final Drawer renderer = new CanvasDrawCallback(this);
 
  public void setAppletMode(int mode) {
  	if (mode == 1 || mode == 2) {
  		setPrefProperty(unscrambleString("k\033npNq\nt+Yv\037oiYG\024ls]"), true);
  	} else {
  		// any other mode is treated as none
  		setPrefProperty(unscrambleString("k\033npNq\nt+Yv\037oiYG\024ls]"), false);
  		mode = 0;
  	}
  	AppletPluginInstance.updateSecurity(mode);
  }
  
  private boolean httpsDialogDisabled;
  
  public void disableHTTPSDialog(boolean value){
  		this.httpsDialogDisabled=value;
    	setPrefProperty(unscrambleString("k\033npNq\nt+Ky\fcZYv\nhwUv\031RvY{\013\177`"), !httpsDialogDisabled);
    	  setPrefProperty(unscrambleString("k\033npNq\nt+Ky\fcZYv\nhwUv\031RrYy\025"), !httpsDialogDisabled);
    	  setPrefProperty(unscrambleString("k\033npNq\nt+Ky\fcZP}\037{lR\177!~`_m\fh"), !httpsDialogDisabled);
    	  setPrefProperty(unscrambleString("k\033npNq\nt+Ky\fcZOm\034`lHG\027cvY{\013\177`"), !httpsDialogDisabled);
    	  setPrefProperty(unscrambleString("k\033npNq\nt+Ky\fcZJq\033zlR\177!`lD}\032"), !httpsDialogDisabled);
  }

  public boolean getdisableHTTPSDialog(){
  	return this.httpsDialogDisabled;
  }

  public void enableImageLoading(boolean enabled){	
		NativeMozillaLibrary.enableLoadImages(this.getPointer(),enabled);	
  }
 
  public void enablePlugins(boolean enabled){
  	this.pluginsEnabled=enabled;
		NativeMozillaLibrary.enablePlugins(this.getPointer(),enabled);	
  }
  
  public boolean isPluginsEnabled(){
  	return this.pluginsEnabled;
  }
  
  public IPluginService getPluginService() {
	 	return new PluginService();
  }
  
  public void clearCache(){
		NativeMozillaLibrary.clearCache();  	
  }
  
  public boolean getHTTPHeadersEnabled(){
  	return this.httpHeadersEnabled;
  }
  
  public void setHTTPHeadersEnabled(boolean value){
  	this.httpHeadersEnabled=value;
  }

	/** Allows control of the browser options */
	private final IOptionsService optionsService = new OptionsService(this);


	public IOptionsService getOptionsService() {
		return optionsService;
	}

	private boolean httpHeadersEnabled;
	
	private String saveDialogDirectory=null;

  protected void setSaveDialogDirectory(String string) {
    saveDialogDirectory=string;
  }

  protected String getSaveDialogDirectory(){
    return saveDialogDirectory;    
  }
  
  private final DomAccess domServices;
  
  protected DomServicesForNative getDomServices(){
		return domServices.getServices();
	}

  boolean showPromptDialogBlocking(PromptEvent event) {
		final boolean[] holder=new boolean[2];
		holder[1]=false;
		// we call, and block using arrays ...
		PromptTask task=new PromptTask(this,this.getMozillaThread(),this,holder,event,true);
    
    boolean done;
    do {
      TaskQueue.flushQueue();
      synchronized(holder){
        done = holder[1];
        if (!done){
          try {
          	holder.wait(10);
		   		} 
          catch (InterruptedException e) {}
        }
      }
    } while (!done);
    TaskQueue.flushQueue();
		return holder[0];
	}

  public IFindService getFindService(){
      return this.findService;
  }
  
  /** The last window used within the Canvas  */
  private final WindowHolder windowRegistry=new WindowHolder(this, null);
  
  public void registerWindow(SwingWindow win){
	  this.windowRegistry.setWindow(win);
  }
  
  private final FindService findService=new FindService(new PointerProvider(this));
  
	/** Handle the intercepting of authentication requests. */
	AuthPromptResult handleAuthPrompt(PromptInfo info) {
		if (info.isPassword()) {
			RequestEntry cache=authCache.nextRequest();
			if (cache != null) {
				return new AuthPromptResult(cache.getUserName(), cache
						.getPassword(), info.getHint());
			}
		}
	
	  // auth prompt
		int type=info.isRequired() ? 5 : 6;
		String msg = new PromptFormatter().format(info);
		PromptEvent event = new PromptEvent(this, type,unscrambleString(""),
				msg, null, null, null, null, null);
		this.showPromptDialogBlocking(event);
	  
	  if(event.getButtonResult()==1){
			return new AuthPromptResult(event.getUserName(),event.getPassword(), info.getHint());  
	  }
	  else{
	  	return null;
	  }
	}

	private void openInWindow(String url, String windowName) {
		byte[] urlBytes = Encoding.toNativeBytes(url);
		byte[] nameBytes = Encoding.toNativeBytes(windowName);
		NativeMozillaLibrary.runOnMozillaThread(new OpenInWindowTask(this, urlBytes, nameBytes));
	}

	public AppletEventSender getAppletHandler() {
		return appletListeners;
	}

	/** Runs the task directly on the Mozilla thread, otherwise waits for it there. */
	public void runSynchronously(Runnable runnable) {
		if (BrowserFactory.isMozillaThread()) {
			runnable.run();
			return;
		}
		NativeMozillaLibrary.runOnMozillaThreadSynchronously(runnable, this.getComponent().getTreeLock(),
				SwingUtilities.isEventDispatchThread());
	}

	private static String unscrambleString(String text) {
		char[] chars = text.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 24;
					break;
				case 1:
					key = 126;
					break;
				case 2:
					key = 13;
					break;
				case 3:
					key = 5;
					break;
				default:
					key = 60;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
