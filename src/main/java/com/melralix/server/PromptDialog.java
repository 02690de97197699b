package com.melralix.server;

import com.melralix.server.util.StringUtil;
import com.melralix.swing.event.PromptEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

class PromptDialog extends DialogFactory {

  final int ALERT_TYPE = 0x0;

  final int CONFIRM_TYPE = 0x1;

  final int INPUT_TYPE = 0x2;

  final int OPTION_TYPE = 0x3;

  final int MIN_COLUMNS = 28;

  final int MAX_COLUMNS = 50;

  int buttonResult;

  String userName;

  String password;

  boolean checkValue;

  boolean hasCheckBox, hasUserName, hasPassword;

  PromptEvent dialogEvent;

  JPasswordField passwordField;

  JTextField userNameField;

  JCheckBox checkBox;

  JDialog dialog;

  PromptDialog() {
  }

  public void handlePrompt(PromptEvent pe) {

    switch (pe.getDialogType()) {

      case 0:
        buildAlertDialog(pe, false);
        break;

      case 1:
        buildAlertDialog(pe, true);
        pe.setCheckValue(checkValue);
        break;

      case 2:
        buildTwoButtonDialog(pe, false);
        pe.setButtonResult(buttonResult);
        break;

      case 3:
        buildTwoButtonDialog(pe, true);
        pe.setButtonResult(buttonResult);
        pe.setCheckValue(checkValue);
        break;

      case 4:
        buildMultiButtonDialog(pe);
        pe.setButtonResult(buttonResult);
        pe.setCheckValue(checkValue);
        break;

      case 5:
        buildLoginDialog(pe, false, true);
        pe.setPassword(password);
        pe.setButtonResult(buttonResult);
        pe.setCheckValue(checkValue);
        break;

      case 6:
        buildLoginDialog(pe, true, true);
        pe.setUserName(userName);
        pe.setPassword(password);
        pe.setButtonResult(buttonResult);
        pe.setCheckValue(checkValue);
        break;

      case 7:
        buildLoginDialog(pe, true, false);
        pe.setUserName(userName);
        pe.setButtonResult(buttonResult);
        pe.setCheckValue(checkValue);
        break;

    }

  }

  private String buildResourcePath(int type) {
    String result = BrowserFactory.getBasePath() + File.separator + decrypt("")
        + File.separator + decrypt("")
        + File.separator + decrypt("")
        + File.separator + decrypt("")
        + File.separator + decrypt("")
        + File.separator + decrypt("")
        + File.separator;

    switch (type) {

      case ALERT_TYPE:
        result += decrypt("");
        break;

      case CONFIRM_TYPE:
        result += decrypt("");
        break;

      case INPUT_TYPE:
        result += decrypt("");
        break;

      case OPTION_TYPE:
        result += decrypt("");
        break;

    }

    return result;
  }

  private void buildAlertDialog(PromptEvent event, boolean checkPresent) {
    dialog = createDialog((Component) event.getSource());
    // TEXT
    JTextArea label = createMessageArea(dialog, event.getDialogText());
    // OTHER
    dialogEvent = event;
    hasCheckBox = checkPresent;
    // CHECKBOX
    if (hasCheckBox) {
      checkBox = new JCheckBox(event.getCheckText());
      checkBox.setSelected(event.getCheckValue());
      checkBox.setFont(new Font(decrypt(""), Font.PLAIN, 12));
    }

    JLabel icon = new JLabel();
    JPanel iconPanel = new JPanel();
    icon.setIcon(new ImageIcon(buildResourcePath(CONFIRM_TYPE)));
    icon.setHorizontalAlignment(SwingConstants.CENTER);
    iconPanel.add(icon);
    iconPanel.setPreferredSize(new Dimension(50, 50));

    JButton buttonYes = new JButton(decrypt("\035T"));

    buttonYes.setMinimumSize(new Dimension(80, 25));
    buttonYes.setPreferredSize(new Dimension(80, 25));
    buttonYes.addActionListener(new SingleButtonListener(this));

    JPanel buttonPanel = new JPanel();
    JPanel panel = new JPanel(new BorderLayout(10, 10));
    JPanel spaceBorder1 = new JPanel();
    spaceBorder1.setMinimumSize(new Dimension(5, 5));
    JPanel spaceBorder2 = new JPanel();
    spaceBorder2.setMinimumSize(new Dimension(5, 5));

    buttonPanel.setMinimumSize(new Dimension(100, 45));
    buttonPanel.setPreferredSize(new Dimension(100, 45));

    buttonPanel.add(buttonYes);

    panel.add(label, decrypt("\021zyY\036 "));
    if (hasCheckBox) {
      panel.add(checkBox, decrypt("\001pbY\023"));
    }

    dialog.getContentPane().setLayout(new BorderLayout(10, 10));
    dialog.getContentPane().add(spaceBorder1, decrypt("\034peY\023"));
    dialog.getContentPane().add(spaceBorder2, decrypt("\027~dY"));
    dialog.getContentPane().add(iconPanel, decrypt("\005zdY"));
    dialog.getContentPane().add(buttonPanel, decrypt("\001pbY\023"));
    dialog.getContentPane().add(panel, decrypt("\021zyY\036 "));

    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    dialog.setTitle(event.getDialogTitle());
    dialog.setResizable(false);
    dialog.pack();

    centerDialog((Container) event.getSource(), dialog);
    buttonYes.requestFocus();
    dialog.setVisible(true);
  }

  private void buildTwoButtonDialog(PromptEvent event, boolean checkPresent) {
    dialog = createDialog((Component) event.getSource());
    // TEXT
    JTextArea label = createMessageArea(dialog, event.getDialogText());
    // OTHER
    hasCheckBox = checkPresent;
    dialogEvent = event;
    // CHECKBOX
    if (hasCheckBox) {
      checkBox = new JCheckBox(event.getCheckText());
      checkBox.setSelected(event.getCheckValue());
      checkBox.setFont(new Font(decrypt(""), Font.PLAIN, 12));
    }

    JLabel icon = new JLabel();
    JPanel iconPanel = new JPanel();
    icon.setIcon(new ImageIcon(buildResourcePath(OPTION_TYPE)));
    icon.setHorizontalAlignment(SwingConstants.CENTER);
    iconPanel.add(icon);
    iconPanel.setPreferredSize(new Dimension(50, 50));

    JButton buttonYes = new JButton(decrypt("\035T"));
    JButton buttonNo = new JButton(decrypt("\021~yN\036>"));

    buttonYes.addActionListener(new ButtonOneListener(this));
    buttonNo.addActionListener(new ButtonZeroListener(this));

    JPanel buttonPanel = new JPanel();
    JPanel panel = new JPanel(new BorderLayout(10, 10));
    JPanel spaceBorder1 = new JPanel();
    spaceBorder1.setMinimumSize(new Dimension(10, 10));
    JPanel spaceBorder2 = new JPanel();
    spaceBorder2.setMinimumSize(new Dimension(10, 10));

    buttonPanel.add(buttonYes);
    buttonPanel.add(buttonNo);

    buttonPanel.setMinimumSize(new Dimension(100, 45));
    buttonPanel.setPreferredSize(new Dimension(100, 45));

    panel.add(label, decrypt("\021zyY\036 "));
    if (hasCheckBox) {
      panel.add(checkBox, decrypt("\001pbY\023"));
    }

    dialog.getContentPane().setLayout(new BorderLayout(10, 10));
    dialog.getContentPane().add(spaceBorder1, decrypt("\034peY\023"));
    dialog.getContentPane().add(spaceBorder2, decrypt("\027~dY"));
    dialog.getContentPane().add(iconPanel, decrypt("\005zdY"));
    dialog.getContentPane().add(buttonPanel, decrypt("\001pbY\023"));
    dialog.getContentPane().add(panel, decrypt("\021zyY\036 "));

    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    dialog.setTitle(event.getDialogTitle());
    dialog.setResizable(false);
    dialog.pack();

    centerDialog((Container) event.getSource(), dialog);
    equalizeButtonSizes(buttonYes, buttonNo);
    buttonYes.requestFocus();
    dialog.setVisible(true);
  }

  private void buildMultiButtonDialog(PromptEvent event) {
    dialog = createDialog((Component) event.getSource());
    JTextArea label = createMessageArea(dialog, event.getDialogText());
    // OTHER
    dialogEvent = event;
    // CHECKBOX
    checkBox = new JCheckBox(event.getCheckText());
    checkBox.setSelected(event.getCheckValue());
    checkBox.setFont(new Font(decrypt(""), Font.PLAIN, 12));

    JLabel icon = new JLabel();
    JPanel iconPanel = new JPanel();
    icon.setIcon(new ImageIcon(buildResourcePath(OPTION_TYPE)));
    icon.setHorizontalAlignment(SwingConstants.CENTER);
    iconPanel.add(icon);
    iconPanel.setPreferredSize(new Dimension(50, 50));

    JButton buttonYes = new JButton();
    JButton buttonNo = new JButton();
    JButton buttonCancel = new JButton();

    JPanel buttonPanel = new JPanel();
    JPanel panel = new JPanel(new BorderLayout(0, 10));
    JPanel spaceBorder = new JPanel();
    spaceBorder.setMinimumSize(new Dimension(5, 5));

    buttonPanel.setMinimumSize(new Dimension(100, 45));
    buttonPanel.setPreferredSize(new Dimension(100, 45));

    String btn0Label = event.getButton0Title();
    String btn1Label = event.getButton1Title();
    String btn2Label = event.getButton2Title();
    if (areBothEmpty(btn0Label, btn1Label)) {
      btn0Label = decrypt("tP\\");
      btn1Label = decrypt("t\\vC\0307s");
    }
    if (isNotEmpty(btn0Label)) {
      buttonYes = new JButton();
      setButtonText(buttonYes, btn0Label);
      buttonYes.addActionListener(new ButtonZeroListener(this));
      buttonPanel.add(buttonYes);
    }

    if (isNotEmpty(btn1Label)) {
      buttonNo = new JButton();
      setButtonText(buttonNo, btn1Label);
      buttonNo.addActionListener(new ButtonOneListener(this));
      buttonPanel.add(buttonNo);
    }

    if (isNotEmpty(btn2Label)) {
      buttonCancel = new JButton();
      setButtonText(buttonCancel, btn2Label);
      buttonCancel.addActionListener(new ButtonTwoListener(this));
      buttonPanel.add(buttonCancel);
    }

    //Adjust layout
    panel.add(label, decrypt("\021zyY\036 "));
    if (event.getCheckText() != null && event.getCheckText().length() > 0) {
      panel.add(checkBox, decrypt("\001pbY\023"));
    }

    dialog.getContentPane().setLayout(new BorderLayout(10, 10));
    dialog.getContentPane().add(spaceBorder, decrypt("\034peY\023"));
    dialog.getContentPane().add(iconPanel, decrypt("\005zdY"));
    dialog.getContentPane().add(buttonPanel, decrypt("\001pbY\023"));
    dialog.getContentPane().add(panel, decrypt("\021zyY\036 "));
    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

    String title = event.getDialogTitle();
    if (title == null || "".equals(title)) {
      title = decrypt("");
    }
    dialog.setTitle(title);
    dialog.setResizable(false);
    dialog.pack();

    int totalWidth = buttonYes.getWidth();
    int maxWidth = buttonYes.getWidth();
    totalWidth += buttonNo.getWidth();
    if (maxWidth < buttonNo.getWidth()) {
      maxWidth = buttonNo.getWidth();
    }
    totalWidth += buttonCancel.getWidth();
    if (maxWidth < buttonCancel.getWidth()) {
      maxWidth = buttonCancel.getWidth();
    }

    int maxHeight = buttonYes.getHeight();
    if (maxHeight < buttonNo.getHeight()) {
      maxHeight = buttonNo.getHeight();
    }
    if (maxHeight < buttonCancel.getHeight()) {
      maxHeight = buttonCancel.getHeight();
    }

    int availWidth = totalWidth / 7;
    int nCol = availWidth - 3;

    if (nCol > MAX_COLUMNS) {
      label.setColumns(MAX_COLUMNS);
    } else if (nCol > label.getColumns()) {
      label.setColumns(nCol);
    }

    buttonYes.requestFocus();
    dialog.pack();

    Dimension size = new Dimension(maxWidth, maxHeight);
    buttonYes.setPreferredSize(size);
    buttonNo.setPreferredSize(size);
    buttonCancel.setPreferredSize(size);
    buttonYes.setSize(size);
    buttonNo.setSize(size);
    buttonCancel.setSize(size);

    centerDialog((Container) event.getSource(), dialog);
    dialog.setVisible(true);
  }

  private void buildLoginDialog(PromptEvent event, boolean userNamePresent, boolean passwordPresent) {
    dialog = createDialog((Component) event.getSource());
    // OTHER
    Font smallFont = new Font(decrypt(""), Font.PLAIN, 12);
    // BUTTONS
    JButton buttonOk = new JButton(decrypt("\035T"));
    JButton buttonCancel = new JButton(decrypt("\021~yN\036>"));
    JLabel icon = new JLabel();
    JLabel userNameLabel = new JLabel();
    JLabel passwordLabel = new JLabel();

    JPanel buttonPanel = new JPanel();
    JPanel iconPanel = new JPanel();
    JPanel contentsPanel = new JPanel();
    JPanel centerPanel = new JPanel();
    JPanel spaceBorder1 = new JPanel();
    JPanel spaceBorder2 = new JPanel();

    JTextArea label = createMessageArea(dialog, event.getDialogText());

    dialogEvent = event;
    hasUserName = userNamePresent;
    hasPassword = passwordPresent;
    hasCheckBox = isNotEmpty(dialogEvent.getCheckText());

    // CHECKBOX
    if (hasCheckBox) {
      checkBox = new JCheckBox(dialogEvent.getCheckText());
      checkBox.setSelected(event.getCheckValue());
      checkBox.setFont(smallFont);
    }

    // DIALOG 
    dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    dialog.setResizable(false);
    dialog.setTitle(event.getDialogTitle());
    dialog.setSize(500, 210);

    // PANELS 
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    buttonPanel.add(buttonOk);
    buttonPanel.add(buttonCancel);

    buttonPanel.setMinimumSize(new Dimension(100, 45));
    buttonPanel.setPreferredSize(new Dimension(100, 45));

    icon.setIcon(new ImageIcon(buildResourcePath(OPTION_TYPE)));
    icon.setHorizontalAlignment(SwingConstants.CENTER);
    iconPanel.add(icon);
    iconPanel.setPreferredSize(new Dimension(50, 50));

    centerPanel.setLayout(new GridBagLayout());

    contentsPanel.setLayout(new GridBagLayout());
    contentsPanel.setMinimumSize(new Dimension(406, 133));

    label.setText(event.getDialogText());

    GridBagConstraints gridConstraints = new GridBagConstraints();
    gridConstraints.anchor = GridBagConstraints.WEST;
    gridConstraints.insets = new Insets(3, 3, 3, 3);
    contentsPanel.add(label, gridConstraints);

    // INTERACTION LISTENERS 
    buttonOk.addActionListener(new OkListener(this));

    buttonCancel.addActionListener(new ButtonZeroListener(this));

    if (hasUserName) {
      userNameField = new JTextField();
      userNameField.setText(dialogEvent.getUserName());
      userNameField.addActionListener(new UserNameActionListener(this));

      gridConstraints = new GridBagConstraints();
      gridConstraints.gridx = 0;
      gridConstraints.gridy = 2;
      gridConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridConstraints.anchor = GridBagConstraints.WEST;
      gridConstraints.insets = new Insets(3, 3, 3, 3);
      contentsPanel.add(userNameField, gridConstraints);

      if (hasPassword) {
        userNameLabel.setText(decrypt("\007lr_[\034~zHA"));
        userNameLabel.setFont(smallFont);
        gridConstraints = new GridBagConstraints();
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 1;
        gridConstraints.anchor = GridBagConstraints.WEST;
        gridConstraints.insets = new Insets(8, 3, 3, 3);
        contentsPanel.add(userNameLabel, gridConstraints);
      }
    }

    if (hasPassword) {
      if (hasUserName) {
        passwordLabel.setText(decrypt("\002~d^\f=ms\027"));
        passwordLabel.setFont(smallFont);
        gridConstraints = new GridBagConstraints();
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 3;
        gridConstraints.anchor = GridBagConstraints.WEST;
        gridConstraints.insets = new Insets(8, 3, 3, 3);

        contentsPanel.add(passwordLabel, gridConstraints);
      }

      passwordField = new JPasswordField();
      passwordField.addActionListener(new PasswordActionListener(this));
      gridConstraints = new GridBagConstraints();
      gridConstraints.gridx = 0;
      gridConstraints.gridy = 4;
      gridConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridConstraints.anchor = GridBagConstraints.WEST;
      gridConstraints.insets = new Insets(3, 3, 3, 3);
      contentsPanel.add(passwordField, gridConstraints);
    }

    if (hasCheckBox) {
      gridConstraints = new GridBagConstraints();
      gridConstraints.gridx = 0;
      gridConstraints.gridy = 5;
      gridConstraints.anchor = GridBagConstraints.WEST;
      gridConstraints.insets = new Insets(8, 3, 3, 3);
      contentsPanel.add(checkBox, gridConstraints);
    }

    gridConstraints = new GridBagConstraints();
    gridConstraints.anchor = GridBagConstraints.NORTHWEST;
    centerPanel.add(contentsPanel, gridConstraints);
    // ADD COMPONENTS 
    dialog.getContentPane().add(centerPanel, decrypt("\021zyY\036 "));
    dialog.getContentPane().add(spaceBorder2, decrypt("\027~dY"));
    dialog.getContentPane().add(spaceBorder1, decrypt("\034peY\023"));
    dialog.getContentPane().add(buttonPanel, decrypt("\001pbY\023"));
    dialog.getContentPane().add(iconPanel, decrypt("\005zdY"));

    dialog.pack();

    equalizeButtonSizes(buttonOk, buttonCancel);
    centerDialog((Container) event.getSource(), dialog);
    dialog.setVisible(true);
  }

  private void equalizeButtonSizes(JButton button1, JButton button2) {
    Dimension maxSize = new Dimension();

    if (button1.getWidth() > button2.getWidth()) {
      maxSize.setSize(button1.getWidth(), button1.getHeight());
    } else {
      maxSize.setSize(button2.getWidth(), button2.getHeight());
    }

    button1.setPreferredSize(maxSize);
    button2.setPreferredSize(maxSize);
    button1.setSize(maxSize);
    button2.setSize(maxSize);
  }

  private void setButtonText(JButton button, String buttonTitle) {
    String title = buttonTitle;
    int charLoc = buttonTitle.indexOf('&');
    if (charLoc != -1) {
      title = buttonTitle.substring(0, charLoc)
          + buttonTitle.substring(charLoc + 1);
    }
    button.setText(title);
    button.setDisplayedMnemonicIndex(charLoc);
  }

  private JTextArea createMessageArea(JDialog d, String msg) {
    JTextArea label = new JTextArea(msg);
    label.setFont(new Font(decrypt(""), Font.PLAIN, 12));
    label.setWrapStyleWord(true);
    label.setLineWrap(true);
    label.setEditable(false);
    label.setFocusable(false);

    //this makes it transparent
    label.setOpaque(false);

    Color c = UIManager.getDefaults().getColor(decrypt(""));
    if (c != null) {
      label.setBackground(new Color(c.getRGB()));
    }

    //no border
    label.setBorder(null);

    int approxCol = msg.length() / 2 + 3;
    if (approxCol < MIN_COLUMNS) {
      label.setColumns(MIN_COLUMNS);
    } else if (approxCol > MAX_COLUMNS) {
      label.setColumns(MAX_COLUMNS);
    } else {
      label.setColumns(approxCol);
    }
    d.getContentPane().add(label);
    d.pack();
    return label;
  }

  private static boolean areBothEmpty(String label1, String label2) {
    return StringUtil.isEmpty(label1) && StringUtil.isEmpty(label2);
  }

  private static boolean isNotEmpty(String value) {
    return !StringUtil.isEmpty(value);
  }

  // strings decryptor
  private static String decrypt(String s) {
    char[] chs = s.toCharArray();
    int l = chs.length;
    for (int i = 0; i < l; ++i) {
      switch (i % 5) {
        case 0:
          chs[i] ^= 82;
          break;
        case 1:
          chs[i] ^= 31;
          break;
        case 2:
          chs[i] ^= 23;
          break;
        case 3:
          chs[i] ^= 45;
          break;
        default:
          chs[i] ^= 123;
      }
    }
    return new String(chs);
  }

}
