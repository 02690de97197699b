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
  private JRadioButton permAcceptRadio;
  private JRadioButton tempAcceptRadio;
  private JRadioButton rejectRadio;
  private short choice;
  private X509Certificate certificate;
  JDialog dialog;
  
  public BadCertificateDialog(byte[] certificateBytes) {
    if (certificateBytes != null)
      try {
        ByteArrayInputStream input = new ByteArrayInputStream(certificateBytes);
        CertificateFactory factory = CertificateFactory.getInstance(decode("\r\007*aO"));
        this.certificate = ((X509Certificate)factory.generateCertificate(input));
        input.close();
      } catch (Exception e) {}
    this.choice = 0;
  }
  
  public BadCertificateDialog(X509Certificate certificate) {
    this.certificate = certificate;
    this.choice = 0;
  }

  public short getChoice()
  {
    return this.choice;
  }

  public void show(BadCertificateEvent event)
  {
    this.dialog = createDialog((Component)event.getSource());
    this.dialog.createBufferStrategy(1);
    this.dialog.setSize(650, 500);
    this.dialog.setTitle(
      decode("\002L}\"\037!L?\022\023']v7\0370M?3\017uHqq#;Bq>\001;\t^$\002=Fm8\002,"));
    centerDialog((Container)event.getSource(), this.dialog);
    

    JPanel buttonPanel = new JPanel();
    JPanel iconPanel = new JPanel();
    JPanel choicePanel = new JPanel();
    JLabel iconLabel = new JLabel();
    ButtonGroup radioGroup = new ButtonGroup();
    JButton viewButton = new JButton(
      decode("\020Q~<\037;L?\022\023']v7\0376Hk4X{\007"));
    JButton acceptButton = new JButton(
      decode("\032b"));
    JButton cancelButton = new JButton(
      decode("\026Hq2\0239"));
    this.permAcceptRadio = new JRadioButton();
    this.tempAcceptRadio = new JRadioButton();
    this.rejectRadio = new JRadioButton();
    
    this.dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    
    acceptButton.setPreferredSize(new Dimension(80, 25));
    buttonPanel.add(acceptButton);
    acceptButton.addActionListener(new 
      AcceptListener(this));
    cancelButton.setPreferredSize(new Dimension(80, 25));
    buttonPanel.add(cancelButton);
    cancelButton.addActionListener(new 
      CancelListener(this));
    buttonPanel.setMinimumSize(new Dimension(100, 45));
    buttonPanel.setPreferredSize(new Dimension(100, 45));
    
    JPanel spacerPanel = new JPanel();
    JPanel bottomPanel = new JPanel(new BorderLayout());
    spacerPanel.setMinimumSize(new Dimension(10, 10));
    spacerPanel.setPreferredSize(new Dimension(10, 10));
    bottomPanel.add(spacerPanel, 
      decode("\033Fm%\036"));
    bottomPanel.add(buttonPanel, 
      decode("\026Lq%\023'"));
    
    viewButton.setPreferredSize(new Dimension(165, 25));
    viewButton.setMaximumSize(new Dimension(165, 25));
    viewButton.setMinimumSize(new Dimension(165, 25));
    viewButton.addActionListener(new 
      ViewCertificateListener(this, event));
    

    this.dialog.getContentPane().add(bottomPanel, 
      decode("\006Fj%\036"));
    
    String baseDir = BrowserFactory.getBaseDirectory();
    File iconFile = new File(baseDir + File.separator + 
      decode("") + File.separator + 
      decode(""));
    String iconSpec = 
      "";
    URL iconUrl = null;
    try {
      iconSpec = 
        decode("") + iconFile.toURL().toString() + decode("");
      iconUrl = new URL(iconSpec);

    }
    catch (Exception e)
    {
    }
    iconLabel.setIcon(new ImageIcon(iconUrl));
    iconLabel.setHorizontalAlignment(JLabel.CENTER);
    iconLabel.setPreferredSize(new Dimension(50, 50));
    iconLabel.setIconTextGap(0);
    iconPanel.add(iconLabel);
    this.dialog.getContentPane().add(iconPanel, 
      decode("\002Ll%"));
    
    choicePanel.setLayout(new GridBagLayout());
    

    String subjectName = this.certificate.getSubjectDN().getName();
    String subjectRest = subjectName.substring(subjectName.indexOf(
      decode("\026g\"")) + 3);
    int i = subjectRest.indexOf(',');
    if (i == -1) i = subjectRest.length();
    String subjectField = subjectRest.substring(0, i);
    
    String message = 
      decode("\000G~3\0320\tk>V#Lm8\020,\tk9\023u@{4\030!@k(V:O?") + subjectField + 
      decode("uHlq\027u]m$\005!L{q\005<]z\177") + 
      decode("_#O>\005&@}=\023u[z0\005:Glq\020:[?%\036<Z?4\004'Fmk") + 
      decode("_#2q/:\\mq\024'Fh\"\023'\t{>\023&\tq>\002u[z2\0312Gv\"\023u]w4V\026Lm%\0373@|0\0020\t^$\002=Fm8\002,\tk9\027!\tv\"\005 L{q\002=L?\"\037!L8\"V6Lm%\0373@|0\0020\007") + 
      decode("_#2q\"=L?\"\037!L8\"V6Lm%\0373@|0\0020\tv\"V<G|>\033%Ez%\023uMj4V!F?0V&Lm'\023'\tr8\0056Fq7\0372\\m0\002<Fq\177") + 
      decode("_#2q/:\\?0\0040\t|>\030;L|%\0231\tk>V4\tl8\0020\to#\023!Lq5\037;N?%\031uKzq") + 
      subjectField + 
      decode("y\to>\005&@}=\017u]pq\0317]~8\030uPp$\004uJp?\020<Mz?\002<Hsq\037;Op#\0334]v>\030{") + 
      decode("_#O=\0234Zzq\030:]v7\017u]w4V&@k4Q&\th4\0248Hl%\023'\t~3\031 ]?%\036<Z?!\004:Ks4\033{") + 
      decode("_#]4\020:[zq\0276Jz!\002<Gxq\002=@lq\0250[k8\020<J~%\023y\tf>\003uZw>\0039M?4\0164Dv?\023u]w8\005uZv%\023rZ?2\023']v7\0376Hk4V6Hm4\020 Es(X") + 
      decode("uhm4V,Fjq\001<Es8\0302\tk>V4J|4\006!\tk9\037&\t|4\004!@y8\0254]zq\020:[?%\0360\to$\004%Fl4V:O") + 
      decode("u@{4\030!@y(\037;N?%\0360\tH4\024uZv%\023u") + 
      subjectField + 
      "?";
    
    JTextArea messageArea = new JTextArea();
    messageArea.setText(message);
    messageArea.setWrapStyleWord(true);
    messageArea.setLineWrap(true);
    messageArea.setOpaque(false);
    messageArea.setFont(new Font(
      decode(""), Font.BOLD, 12));
    messageArea.setEditable(false);
    messageArea.setFocusable(false);
    messageArea.setSize(550, 400);
    
    GridBagConstraints textAreaConstraints = new GridBagConstraints();
    textAreaConstraints.gridx = 0;
    textAreaConstraints.gridy = 0;
    textAreaConstraints.gridwidth = 4;
    textAreaConstraints.anchor = GridBagConstraints.WEST;
    textAreaConstraints.insets = new Insets(6, 0, 6, 0);
    choicePanel.add(messageArea, 
      textAreaConstraints);
    GridBagConstraints viewButtonConstraints = new GridBagConstraints();
    viewButtonConstraints.gridx = 0;
    viewButtonConstraints.gridy = 1;
    viewButtonConstraints.anchor = GridBagConstraints.WEST;
    viewButtonConstraints.insets = new Insets(6, 0, 6, 0);
    choicePanel.add(viewButton, 
      viewButtonConstraints);
    radioGroup.add(this.permAcceptRadio);
    this.permAcceptRadio.setText(
      decode("\024J|4\006!\tk9\037&\t|4\004!@y8\0254]zq\0060[r0\0300Gk=\017"));
    this.permAcceptRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.permAcceptRadio.setMargin(new Insets(0, 0, 0, 0));
    GridBagConstraints permAcceptConstraints = new GridBagConstraints();
    permAcceptConstraints.gridx = 0;
    permAcceptConstraints.gridy = 2;
    permAcceptConstraints.anchor = GridBagConstraints.WEST;
    permAcceptConstraints.insets = new Insets(6, 0, 6, 0);
    choicePanel.add(this.permAcceptRadio, permAcceptConstraints);
    radioGroup.add(this.tempAcceptRadio);
    this.tempAcceptRadio.setSelected(true);
    this.tempAcceptRadio.setText(
      decode("\024J|4\006!\tk9\037&\t|4\004!@y8\0254]zq\0020Do>\0044[v=\017uOp#V!Av\"V&Ll\"\037:G"));
    this.tempAcceptRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.tempAcceptRadio.setMargin(new Insets(0, 0, 0, 0));
    GridBagConstraints tempAcceptConstraints = new GridBagConstraints();
    tempAcceptConstraints.gridx = 0;
    tempAcceptConstraints.gridy = 3;
    tempAcceptConstraints.anchor = GridBagConstraints.WEST;
    tempAcceptConstraints.insets = new Insets(6, 0, 6, 0);
    choicePanel.add(this.tempAcceptRadio, tempAcceptConstraints);
    radioGroup.add(this.rejectRadio);
    this.rejectRadio.setText(
      decode("\021F??\031!\t~2\0250Ykq\002=@lq\0250[k8\020<J~%\023uHq5V1F??\031!\t|>\030;L|%V!F?%\036<Z?\006\0237\tl8\0020"));
    this.rejectRadio.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.rejectRadio.setMargin(new Insets(0, 0, 0, 0));
    GridBagConstraints rejectConstraints = new GridBagConstraints();
    rejectConstraints.gridx = 0;
    rejectConstraints.gridy = 4;
    rejectConstraints.anchor = GridBagConstraints.WEST;
    rejectConstraints.insets = new Insets(6, 0, 6, 0);
    choicePanel.add(this.rejectRadio, rejectConstraints);
    this.dialog.getContentPane().add(choicePanel, 
      decode("\026Lq%\023'"));
    
    this.dialog.setResizable(false);
    this.dialog.setVisible(true);
  }

  private void showCertificate(BadCertificateEvent event)
  {
    JDialog certificateDialog = createDialog((Component)event.getSource());
    certificateDialog.setSize(500, 500);
    centerDialog((Container)event.getSource(), certificateDialog);
    JTextPane textPane = new JTextPane();
    textPane.setEditable(false);
    textPane.setText(this.certificate.toString());
    JScrollPane scrollPane = new JScrollPane(textPane);
    certificateDialog.getContentPane().add(scrollPane, 
      decode("\026Lq%\023'"));
    certificateDialog.setVisible(true);
  }

  // Accessors used by the dialog's button listeners
  static JRadioButton getPermAcceptRadio(BadCertificateDialog dialog)
  {
    return dialog.permAcceptRadio;
  }

  static short setChoice(BadCertificateDialog dialog, short choice)
  {
    dialog.choice = choice;
    return choice;
  }

  static JRadioButton getTempAcceptRadio(BadCertificateDialog dialog)
  {
    return dialog.tempAcceptRadio;
  }

  static void displayCertificate(BadCertificateDialog dialog, BadCertificateEvent event)
  {
    dialog.showCertificate(event);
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
