package com.melralix.server;

import com.melralix.swing.event.BadCertificateEvent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

public class BadCertificateDialog extends DialogFactory {
  final short CANCEL = -1;
  final short ACCEPT_TEMPORARILY = 1;
  final short ACCEPT_PERMANENTLY = 2;
  private JRadioButton rejectRadio;
  private JRadioButton tempAcceptRadio;
  private JRadioButton permAcceptRadio;
  private short choice;
  private X509Certificate certificate;
  JDialog dialog;
  
  public BadCertificateDialog(byte[] paramArrayOfByte) {
    if (paramArrayOfByte != null)
      try {
        ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
        CertificateFactory localCertificateFactory = CertificateFactory.getInstance(decode("\r\007*aO"));
        this.certificate = ((X509Certificate)localCertificateFactory.generateCertificate(localByteArrayInputStream));
        localByteArrayInputStream.close();
      } catch (Exception localException) {}
    this.choice = 0;
  }
  
  public BadCertificateDialog(X509Certificate paramX509Certificate) {
    this.certificate = paramX509Certificate;
    this.choice = 0;
  }

  public short getChoice()
  {
    return this.choice;
  }

  public void show(BadCertificateEvent paramBadCertificateEvent)
  {
    this.dialog = createDialog((Component)paramBadCertificateEvent.getSource());
    this.dialog.createBufferStrategy(1);
    this.dialog.setSize(650, 500);
    this.dialog.setTitle(
      decode("\002L}\"\037!L?\022\023']v7\0370M?3\017uHqq#;Bq>\001;\t^$\002=Fm8\002,"));
    centerDialog((Container)paramBadCertificateEvent.getSource(), this.dialog);
    

    JPanel localJPanel1 = new JPanel();
    JPanel localJPanel2 = new JPanel();
    JPanel localJPanel3 = new JPanel();
    JLabel localJLabel = new JLabel();
    ButtonGroup localButtonGroup = new ButtonGroup();
    JButton localJButton1 = new JButton(
      decode("\020Q~<\037;L?\022\023']v7\0376Hk4X{\007"));
    JButton localJButton2 = new JButton(
      decode("\032b"));
    JButton localJButton3 = new JButton(
      decode("\026Hq2\0239"));
    this.rejectRadio = new JRadioButton();
    this.tempAcceptRadio = new JRadioButton();
    this.permAcceptRadio = new JRadioButton();
    
    this.dialog.setDefaultCloseOperation(2);
    
    localJPanel1.setLayout(new FlowLayout(2));
    
    localJButton2.setPreferredSize(new Dimension(80, 25));
    localJPanel1.add(localJButton2);
    localJButton2.addActionListener(new 
      AcceptListener(this));
    localJButton3.setPreferredSize(new Dimension(80, 25));
    localJPanel1.add(localJButton3);
    localJButton3.addActionListener(new 
      CancelListener(this));
    localJPanel1.setMinimumSize(new Dimension(100, 45));
    localJPanel1.setPreferredSize(new Dimension(100, 45));
    
    JPanel localJPanel4 = new JPanel();
    JPanel localJPanel5 = new JPanel(new BorderLayout());
    localJPanel4.setMinimumSize(new Dimension(10, 10));
    localJPanel4.setPreferredSize(new Dimension(10, 10));
    localJPanel5.add(localJPanel4, 
      decode("\033Fm%\036"));
    localJPanel5.add(localJPanel1, 
      decode("\026Lq%\023'"));
    
    localJButton1.setPreferredSize(new Dimension(165, 25));
    localJButton1.setMaximumSize(new Dimension(165, 25));
    localJButton1.setMinimumSize(new Dimension(165, 25));
    localJButton1.addActionListener(new 
      ViewCertificateListener(this, paramBadCertificateEvent));
    

    this.dialog.getContentPane().add(localJPanel5, 
      decode("\006Fj%\036"));
    
    String str1 = BrowserFactory.getBaseDirectory();
    File localFile = new File(str1 + File.separator + 
      decode("") + File.separator + 
      decode(""));
    String str2 = 
      "";
    URL localURL = null;
    try {
      str2 = 
        decode("") + localFile.toURL().toString() + decode("");
      localURL = new URL(str2);

    }
    catch (Exception localException1)
    {
    }
    localJLabel.setIcon(new ImageIcon(localURL));
    localJLabel.setHorizontalAlignment(0);
    localJLabel.setPreferredSize(new Dimension(50, 50));
    localJLabel.setIconTextGap(0);
    localJPanel2.add(localJLabel);
    this.dialog.getContentPane().add(localJPanel2, 
      decode("\002Ll%"));
    
    localJPanel3.setLayout(new GridBagLayout());
    

    String str3 = this.certificate.getSubjectDN().getName();
    String str4 = str3.substring(str3.indexOf(
      decode("\026g\"")) + 3);
    int i = str4.indexOf(',');
    if (i == -1) i = str4.length();
    String str5 = str4.substring(0, i);
    
    String str6 = 
      decode("\000G~3\0320\tk>V#Lm8\020,\tk9\023u@{4\030!@k(V:O?") + str5 + 
      decode("uHlq\027u]m$\005!L{q\005<]z\177") + 
      decode("_#O>\005&@}=\023u[z0\005:Glq\020:[?%\036<Z?4\004'Fmk") + 
      decode("_#2q/:\\mq\024'Fh\"\023'\t{>\023&\tq>\002u[z2\0312Gv\"\023u]w4V\026Lm%\0373@|0\0020\t^$\002=Fm8\002,\tk9\027!\tv\"\005 L{q\002=L?\"\037!L8\"V6Lm%\0373@|0\0020\007") + 
      decode("_#2q\"=L?\"\037!L8\"V6Lm%\0373@|0\0020\tv\"V<G|>\033%Ez%\023uMj4V!F?0V&Lm'\023'\tr8\0056Fq7\0372\\m0\002<Fq\177") + 
      decode("_#2q/:\\?0\0040\t|>\030;L|%\0231\tk>V4\tl8\0020\to#\023!Lq5\037;N?%\031uKzq") + 
      str5 + 
      decode("y\to>\005&@}=\017u]pq\0317]~8\030uPp$\004uJp?\020<Mz?\002<Hsq\037;Op#\0334]v>\030{") + 
      decode("_#O=\0234Zzq\030:]v7\017u]w4V&@k4Q&\th4\0248Hl%\023'\t~3\031 ]?%\036<Z?!\004:Ks4\033{") + 
      decode("_#]4\020:[zq\0276Jz!\002<Gxq\002=@lq\0250[k8\020<J~%\023y\tf>\003uZw>\0039M?4\0164Dv?\023u]w8\005uZv%\023rZ?2\023']v7\0376Hk4V6Hm4\020 Es(X") + 
      decode("uhm4V,Fjq\001<Es8\0302\tk>V4J|4\006!\tk9\037&\t|4\004!@y8\0254]zq\020:[?%\0360\to$\004%Fl4V:O") + 
      decode("u@{4\030!@y(\037;N?%\0360\tH4\024uZv%\023u") + 
      str5 + 
      "?";
    
    JTextArea localJTextArea = new JTextArea();
    localJTextArea.setText(str6);
    localJTextArea.setWrapStyleWord(true);
    localJTextArea.setLineWrap(true);
    localJTextArea.setOpaque(false);
    localJTextArea.setFont(new Font(
      decode(""), 1, 12));
    localJTextArea.setEditable(false);
    localJTextArea.setFocusable(false);
    localJTextArea.setSize(550, 400);
    
    GridBagConstraints localGridBagConstraints1 = new GridBagConstraints();
    localGridBagConstraints1.gridx = 0;
    localGridBagConstraints1.gridy = 0;
    localGridBagConstraints1.gridwidth = 4;
    localGridBagConstraints1.anchor = 17;
    localGridBagConstraints1.insets = new Insets(6, 0, 6, 0);
    localJPanel3.add(localJTextArea, 
      localGridBagConstraints1);
    GridBagConstraints localGridBagConstraints2 = new GridBagConstraints();
    localGridBagConstraints2.gridx = 0;
    localGridBagConstraints2.gridy = 1;
    localGridBagConstraints2.anchor = 17;
    localGridBagConstraints2.insets = new Insets(6, 0, 6, 0);
    localJPanel3.add(localJButton1, 
      localGridBagConstraints2);
    localButtonGroup.add(this.rejectRadio);
    this.rejectRadio.setText(
      decode("\024J|4\006!\tk9\037&\t|4\004!@y8\0254]zq\0060[r0\0300Gk=\017"));
    this.rejectRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.rejectRadio.setMargin(new Insets(0, 0, 0, 0));
    GridBagConstraints localGridBagConstraints3 = new GridBagConstraints();
    localGridBagConstraints3.gridx = 0;
    localGridBagConstraints3.gridy = 2;
    localGridBagConstraints3.anchor = 17;
    localGridBagConstraints3.insets = new Insets(6, 0, 6, 0);
    localJPanel3.add(this.rejectRadio, localGridBagConstraints3);
    localButtonGroup.add(this.tempAcceptRadio);
    this.tempAcceptRadio.setSelected(true);
    this.tempAcceptRadio.setText(
      decode("\024J|4\006!\tk9\037&\t|4\004!@y8\0254]zq\0020Do>\0044[v=\017uOp#V!Av\"V&Ll\"\037:G"));
    this.tempAcceptRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.tempAcceptRadio.setMargin(new Insets(0, 0, 0, 0));
    GridBagConstraints localGridBagConstraints4 = new GridBagConstraints();
    localGridBagConstraints4.gridx = 0;
    localGridBagConstraints4.gridy = 3;
    localGridBagConstraints4.anchor = 17;
    localGridBagConstraints4.insets = new Insets(6, 0, 6, 0);
    localJPanel3.add(this.tempAcceptRadio, localGridBagConstraints4);
    localButtonGroup.add(this.permAcceptRadio);
    this.permAcceptRadio.setText(
      decode("\021F??\031!\t~2\0250Ykq\002=@lq\0250[k8\020<J~%\023uHq5V1F??\031!\t|>\030;L|%V!F?%\036<Z?\006\0237\tl8\0020"));
    this.permAcceptRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.permAcceptRadio.setMargin(new Insets(0, 0, 0, 0));
    GridBagConstraints localGridBagConstraints5 = new GridBagConstraints();
    localGridBagConstraints5.gridx = 0;
    localGridBagConstraints5.gridy = 4;
    localGridBagConstraints5.anchor = 17;
    localGridBagConstraints5.insets = new Insets(6, 0, 6, 0);
    localJPanel3.add(this.permAcceptRadio, localGridBagConstraints5);
    this.dialog.getContentPane().add(localJPanel3, 
      decode("\026Lq%\023'"));
    
    this.dialog.setResizable(false);
    this.dialog.setVisible(true);
  }

  private void showCertificate(BadCertificateEvent paramBadCertificateEvent)
  {
    JDialog localJDialog = createDialog((Component)paramBadCertificateEvent.getSource());
    localJDialog.setSize(500, 500);
    centerDialog((Container)paramBadCertificateEvent.getSource(), localJDialog);
    JTextPane localJTextPane = new JTextPane();
    localJTextPane.setEditable(false);
    localJTextPane.setText(this.certificate.toString());
    JScrollPane localJScrollPane = new JScrollPane(localJTextPane);
    localJDialog.getContentPane().add(localJScrollPane, 
      decode("\026Lq%\023'"));
    localJDialog.setVisible(true);
  }

  // Accessors used by the dialog's button listeners
  static JRadioButton getRejectRadio(BadCertificateDialog paramBadCertificateDialog)
  {
    return paramBadCertificateDialog.rejectRadio;
  }

  static short setChoice(BadCertificateDialog paramBadCertificateDialog, short paramShort)
  {
    paramBadCertificateDialog.choice = paramShort;
    return paramShort;
  }

  static JRadioButton getTempAcceptRadio(BadCertificateDialog paramBadCertificateDialog)
  {
    return paramBadCertificateDialog.tempAcceptRadio;
  }

  static void displayCertificate(BadCertificateDialog paramBadCertificateDialog, BadCertificateEvent paramBadCertificateEvent)
  {
    paramBadCertificateDialog.showCertificate(paramBadCertificateEvent);
  }

  // Decodes an obfuscated string constant
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    int j = arrayOfChar.length;
    for (int i = 0; i < j; i++) {
      int k;
      switch (i % 5) {
      case 0: k = 85; break;
      case 1: k = 41; break;
      case 2: k = 31; break;
      case 3: k = 81; break;
      default: k = 118;
      }
      arrayOfChar[i] = ((char)(arrayOfChar[i] ^ k));
    }
    return new String(arrayOfChar);
  }

}
