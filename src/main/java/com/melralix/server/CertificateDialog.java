package com.melralix.server;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.net.URL;
import java.security.cert.X509Certificate;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * 
 * This class implements the certificate dialog. It is meant to be modal.
 *
 */
public class CertificateDialog
    extends DialogFactory
{
    private JDialog mainDialog;

    private JDialog detailsDialog;

    private boolean accepted;

    private X509Certificate certificate;

    private String fileUrl;

    private String message;

    private URL url;

    public CertificateDialog(X509Certificate cert, URL url, String msg)
    {
        this.certificate = cert;

        this.accepted = false;

        this.url = url;

        this.message = msg;

        initFileUrl();
    }

    public boolean isAccepted()
    {
        return accepted;
    }

    // initializes the base url for the images of this dialog
    private void initFileUrl()
    {
        String base = BrowserFactory.getBaseDirectory();
        File image_file = new File(base + File.separator + decrypt("") + File.separator
            + decrypt(""));
        fileUrl = "";
        try
        {
            fileUrl = decrypt("") + image_file.toURL().toString() + decrypt("");
        }
        catch (Exception ex)
        {
            // ignore
        }
    }

    public void showDialog(Component dialog)
    {
    	            int n = NativeMozillaLibrary.stateFlag;
			String tmp_str;

        JPanel topPanel = new JPanel(new BorderLayout());

        JPanel verticalPanel = new JPanel(new GridBagLayout());

        JPanel textPanel = new JPanel(new GridBagLayout());

        JPanel closePanel = new JPanel();

        JPanel sslpanel = new JPanel();

        JPanel bodyPanel = new JPanel(new GridBagLayout());

        JPanel detailsPanel = new JPanel(new BorderLayout());

        JLabel logoLab = new JLabel();

        JLabel mainText1 = new JLabel();

        JLabel mainText2 = new JLabel();

        JLabel key1Lab = new JLabel();

        JLabel key2Lab = new JLabel();

        JLabel key3Lab = new JLabel();

        JLabel value1Lab = new JLabel();

        JLabel value2Lab = new JLabel();

        JLabel value3Lab = new JLabel();

        JButton detailsButton = new JButton();

        JButton acceptButton = new JButton(decrypt("?\016x"));

        JButton cancelButton = new JButton(decrypt(".\032x\024\035\001"));

        JTextArea textArea = new JTextArea();

        mainDialog = createDialog(dialog);

        mainDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        mainDialog.setTitle(decrypt(":\032d\031\021\003\0346ZX>\036u\002\n\004\017o"));

        mainDialog.setSize(700, 500);

        mainDialog.setResizable(false);

        mainDialog.setModal(true);

        centerDialog((Container) dialog, mainDialog);

        topPanel.setBackground(Color.white);
        topPanel
            .setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray));

        URL img_url = null;
        try
        {
        	img_url = new URL(fileUrl + decrypt(""));
        }
        catch (Exception ex)
        {
            // ignore
        }
        logoLab.setIcon(new ImageIcon(img_url));

        JPanel textPanel2 = new JPanel(new BorderLayout());

        JPanel logoPanel = new JPanel();

        textPanel2.add(logoLab, decrypt(".\036x\003\035\037"));
        textPanel2.setBackground(Color.white);
        logoPanel.setBackground(Color.white);
        textPanel2.add(logoPanel, decrypt(">\024c\003\020"));
        mainText1.setFont(new Font(decrypt(""), Font.BOLD, 14));
        mainText1.setText(decrypt("9\023sW\031\035\013z\036\033\f\017\177\030\026J\b6\023\021\n\022b\026\024M\b\177\020\026\f\017c\005\035M\030w\031\026\002\0176\025\035M\rs\005\021\013\022s\023V"));
        mainText2.setFont(new Font(decrypt(""), Font.BOLD, 14));
        mainText2.setText(decrypt(")\0246\016\027\030[a\026\026\031[b\030X\037\016xW\f\005\0366\026\b\035\027\177\024\031\031\022y\031G"));

        mainDialog.getContentPane().setLayout(new BorderLayout());

        topPanel.add(textPanel2, decrypt(":\036e\003"));

        verticalPanel.setBackground(Color.white);
        GridBagConstraints constr = new GridBagConstraints();

        constr.fill = GridBagConstraints.HORIZONTAL;

        constr.gridx = 0;

        constr.gridy = 0;

        verticalPanel.add(mainText1, constr);

        constr.gridy = 1;

        verticalPanel.add(mainText2, constr);

        topPanel.add(verticalPanel, decrypt(".\036x\003\035\037"));

        JPanel lPanel = new JPanel();

        JPanel rPanel = new JPanel();

        JPanel bPanel = new JPanel();

        lPanel.setBackground(Color.white);
        rPanel.setBackground(Color.white);
        bPanel.setBackground(Color.white);
        topPanel.add(lPanel, decrypt("#\024d\003\020"));
        topPanel.add(rPanel, decrypt("(\032e\003"));
        topPanel.add(bPanel, decrypt(">\024c\003\020"));
        mainDialog.getContentPane().add(topPanel, decrypt("#\024d\003\020"));
        key1Lab.setFont(new Font(decrypt(""), Font.BOLD, 11));
        key2Lab.setFont(new Font(decrypt(""), Font.BOLD, 11));
        key3Lab.setFont(new Font(decrypt(""), Font.BOLD, 11));
        key1Lab.setText(decrypt("#\032{\022B"));
        key2Lab.setText(decrypt("=\016t\033\021\036\023s\005B"));
        key3Lab.setText(decrypt("+\ty\032B"));
        value1Lab.setFont(new Font(decrypt(""), Font.PLAIN, 11));
        value2Lab.setFont(new Font(decrypt(""), Font.PLAIN, 11));
        value3Lab.setFont(new Font(decrypt(""), Font.PLAIN, 11));
        value1Lab.setText(message);
        value2Lab.setText(extractSubjectName(certificate));
        value3Lab.setText(url.getProtocol() + decrypt("WT9") +
            url.getHost());

        GridBagConstraints bconst = new GridBagConstraints();

        bconst.fill = GridBagConstraints.HORIZONTAL;

        bconst.gridx = 0;

        bconst.gridy = 0;

        bconst.ipadx = 10;

        bconst.ipady = 10;

        bconst.anchor = GridBagConstraints.LINE_START;

        textPanel.add(key1Lab, bconst);

        bodyPanel.add(value1Lab, bconst);

        bconst.gridy = 1;

        textPanel.add(key2Lab, bconst);

        bodyPanel.add(value2Lab, bconst);

        bconst.gridy = 2;

        textPanel.add(key3Lab, bconst);

        bodyPanel.add(value3Lab, bconst);

        // buttons

        acceptButton.setPreferredSize(new Dimension(75, 25));

        acceptButton.addActionListener(new AcceptAction(this));

        cancelButton.setPreferredSize(new Dimension(75, 25));

        cancelButton.addActionListener(new RejectAction(this));

        closePanel.setLayout(new FlowLayout(FlowLayout.TRAILING));

        closePanel.add(cancelButton);

        closePanel.add(acceptButton);

        JPanel besidesouthPanel = new JPanel(new BorderLayout(10, 10));

        JPanel horPanel = new JPanel(new BorderLayout());

        horPanel.add(bodyPanel, decrypt(".\036x\003\035\037"));
        detailsPanel.add(textPanel, decrypt(":\036e\003"));

        detailsPanel.add(horPanel, decrypt(".\036x\003\035\037"));
        besidesouthPanel.add(closePanel, decrypt(">\024c\003\020"));

        besidesouthPanel.add(detailsPanel, decrypt(".\036x\003\035\037"));
        besidesouthPanel.add(new JPanel(new BorderLayout(20, 10)),
            decrypt(":\036e\003"));

        mainDialog.getContentPane().add(besidesouthPanel, decrypt(".\036x\003\035\037"));

        // details panel
        sslpanel.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0,
            Color.gray));

        detailsButton.setForeground(Color.blue);
        detailsButton.setFont(new Font(decrypt(""), Font.PLAIN, 11));
        detailsButton.setText(decrypt(" \024d\022X$\025p\030\n\000\032b\036\027\003U8Y"));
        detailsButton.setBorderPainted(false);
        detailsButton.setContentAreaFilled(false);
        detailsButton.addActionListener(new ShowDetailsAction(this));

        textArea.setOpaque(false);
        textArea.setEditable(false);
        textArea.setFont(new Font(decrypt(""), Font.PLAIN, 10));
        textArea.setLineWrap(true);
        textArea.setPreferredSize(new Dimension(300, 50));
        tmp_str = decrypt("");

        textArea.setText(tmp_str);
        textArea.setWrapStyleWord(true);
        sslpanel.add(textArea);
        sslpanel.add(detailsButton);

        mainDialog.getContentPane().add(sslpanel, decrypt(">\024c\003\020"));
        mainDialog.pack();
        mainDialog.setVisible(true);
        			if (MozillaBrowserCanvas.dialogOpenCount != 0){
				n++;
				NativeMozillaLibrary.stateFlag = n;
			}
    }

    private String extractSubjectName(X509Certificate cert)
    {
        String subject = cert.getSubjectDN().getName();

        String cn = extractField(subject, decrypt(".5+"));
        if (cn == null)
        {
            cn = extractField(subject, decrypt("\"F"));
        }
        return cn;
    }

    // returns the value after key, up to the closing quote or the next comma
    private String extractField(String text, String key)
    {
        String result = null;

        if (text != null)
        {
            int pos = text.indexOf(key);

            if (pos >= 0)
            {
                pos += key.length();

                int end;

                if (text.charAt(pos) == '"')
                {
                    end = text.indexOf('"', ++pos);
                }
                else
                {
                    end = text.indexOf(',', pos);
                }

                if (end < 0)
                {
                    result = text.substring(pos);
                }
                else
                {
                    result = text.substring(pos, end);
                }
            }
        }

        return result;
    }

    private void showDetailsDialog()
    {
        JButton closeButton = new JButton(decrypt(".\027y\004\035"));

        JButton moreButton = new JButton(decrypt(".\036d\003\021\013\022u\026\f\b[R\022\f\f\022z\004VCU"));

        JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 10, 10));

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 10, 10));

        JPanel centerPanel = new JPanel(new BorderLayout());

        JPanel panel = new JPanel(new BorderLayout(10, 10));

        JPanel verticalPanel = new JPanel(new BorderLayout());

        JPanel mainPanel = new JPanel();

        JPanel bottomPanel = new JPanel();

        JTextArea left = new JTextArea();

        JTextArea right = new JTextArea();

        JLabel logLabel = new JLabel();

        detailsDialog = createDialog(mainDialog);

        detailsDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        detailsDialog.setTitle(decrypt(" \024d\022X$\025p\030\n\000\032b\036\027\003"));

        detailsDialog.setResizable(false);

        detailsDialog.getContentPane().setLayout(new BorderLayout());

        detailsDialog.setSize(400, 300);
        centerDialog(mainDialog, detailsDialog);

        closeButton.addActionListener(new DetailsCloseAction(this));

        moreButton.setForeground(Color.blue);
        moreButton.setBorderPainted(false);
        moreButton.setContentAreaFilled(false);
        moreButton.setFont(new Font(decrypt(""), Font.PLAIN, 11));
        moreButton.addActionListener(new DetailsOpenAction(this));

        URL img_url = null;
        try
        {
        	img_url = new URL(fileUrl + decrypt(""));
        }
        catch (Exception ex)
        {
            // ignore
        }
        logLabel.setIcon(new ImageIcon(img_url));

        JPanel mainPanel2 = new JPanel(new GridBagLayout());

        GridBagConstraints constr = new GridBagConstraints();

        constr.fill = GridBagConstraints.HORIZONTAL;

        constr.anchor = GridBagConstraints.PAGE_START;

        constr.gridx = 0;

        constr.gridy = 0;

        constr.ipadx = 10;

        constr.ipady = 10;

        String text = decrypt("");
        mainPanel2.add(createTextArea(text), constr);

        constr.gridy++;

        text = decrypt("");

        mainPanel2.add(createTextArea(text), constr);

        try
        {
            certificate.checkValidity();
        }
        catch (Exception ex)
        {
            constr.gridy++;
            String text2 = decrypt("");

            mainPanel2.add(createTextArea(text2), constr);
        }
        JPanel viewportPanel = new JPanel();
        viewportPanel.add(mainPanel2);

        centerPanel.add(logLabel, decrypt(".\036x\003\035\037"));
        panel.add(centerPanel, decrypt(":\036e\003"));
        panel.add(viewportPanel, decrypt(".\036x\003\035\037"));
        topPanel.add(closeButton);
        buttonPanel.add(moreButton);
        verticalPanel.add(buttonPanel, decrypt(">\024c\003\020"));
        verticalPanel.add(panel, decrypt(".\036x\003\035\037"));
        bottomPanel.setSize(10, 10);
        mainPanel.setSize(10, 10);
        verticalPanel.add(bottomPanel, decrypt("(\032e\003"));
        verticalPanel.add(mainPanel, decrypt(":\036e\003"));
        detailsDialog.getContentPane().add(topPanel, decrypt(">\024c\003\020"));
        detailsDialog.getContentPane().add(verticalPanel, decrypt(".\036x\003\035\037"));
        detailsDialog.pack();
        detailsDialog.setVisible(true);
    }

    private JTextArea createTextArea(String text)
    {
        JTextArea ta = new JTextArea();

        ta.setBackground(UIManager.getDefaults().getColor(decrypt("")));

        ta.setPreferredSize(new Dimension(310, 30));

        ta.setEditable(false);

        ta.setFont(new Font(decrypt(""), Font.PLAIN, 11));
        ta.setLineWrap(true);

        ta.setText(text);

        ta.setWrapStyleWord(true);

        return ta;
    }

    private void showCertificateDetails(Dialog owner)
    {
        JDialog dialog = createDialog(owner);

        dialog.setTitle(decrypt(".\036d\003\021\013\022u\026\f\b[R\022\f\f\022z\004"));

        dialog.setSize(500, 500);

        centerDialog(owner, dialog);

        JTextArea textArea = new JTextArea();

        textArea.setEditable(false);

        textArea.setText(certificate.toString());

        JScrollPane scrollPane = new JScrollPane(textArea);

        dialog.getContentPane().add(scrollPane, decrypt(".\036x\003\035\037"));

        dialog.setVisible(true);
    }

    static JDialog getMainDialog(CertificateDialog dialog)
    {
        return dialog.mainDialog;
    }

    static boolean setAccepted(CertificateDialog dialog, boolean accepted)
    {
        dialog.accepted = accepted;
        return accepted;
    }

    static void showDetails(CertificateDialog dialog)
    {
        dialog.showDetailsDialog();
    }

    static JDialog getDetailsDialog(CertificateDialog dialog)
    {
        return dialog.detailsDialog;
    }

    static void showCertificateDetailsFor(CertificateDialog dialog, Dialog owner)
    {
        dialog.showCertificateDetails(owner);
    }

    private static String decrypt(String text)
    {
        char[] input = text.toCharArray();
        for (int i = 0, len = input.length; i < len; ++i)
        {
            input[i] ^= (i % 5 == 0) ? 'm' : ((i % 5 == 1) ? '{' :
                         ((i % 5 == 2) ? '\026' : ((i % 5 == 3) ? 'w' : 'x')));
        }
        return new String(input);
    }
}
