package com.melralix.swing.event;

/**
 * Used to communicate a dialog request, and its answer, with the PromptListener.
 * Dialog types: 0 alert, 1 alert with check box, 2 confirm, 3 confirm with check box,
 * 4 confirm with three buttons, 5 password, 6 user name and password, 7 text input
 * (returned as the user name), 8 file.
 */
public class PromptEvent extends java.util.EventObject {

	private final int dialogType;
	private final String dialogTitle;
	private final String dialogText;
	private final String checkText;
	private final String button0Title;
	private final String button1Title;
	private final String button2Title;
	private final String fileName;
	private boolean checkValue;
	private int buttonResult;
	private String userName;
	private String password;
	private String fileSavePath;
	private boolean blocked = false;

	public PromptEvent(Object source, int dialogType, String dialogTitle, String dialogText,
			String checkText, String button0Title, String button1Title, String button2Title,
			String fileName) {
		super(source);
		this.dialogType = dialogType;
		this.dialogTitle = dialogTitle;
		this.dialogText = dialogText;
		this.checkText = checkText;
		this.button0Title = button0Title;
		this.button1Title = button1Title;
		this.button2Title = button2Title;
		this.fileName = fileName;
	}

	public int getDialogType() {
		return dialogType;
	}

	public String getDialogTitle() {
		return dialogTitle;
	}

	public String getDialogText() {
		return dialogText;
	}

	public String getCheckText() {
		return checkText;
	}

	public String getButton0Title() {
		return button0Title;
	}

	public String getButton1Title() {
		return button1Title;
	}

	public String getButton2Title() {
		return button2Title;
	}

	/** The suggested file name of a file dialog. */
	public String getFileName() {
		return fileName;
	}

	public boolean getCheckValue() {
		return checkValue;
	}

	public void setCheckValue(boolean checkValue) {
		this.checkValue = checkValue;
	}

	/** 1 means OK / yes; for type 4 the index of the button pressed. */
	public int getButtonResult() {
		return buttonResult;
	}

	public void setButtonResult(int buttonResult) {
		this.buttonResult = buttonResult;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}

	/** The listener has answered: the default dialog is not shown. */
	public void blockPromptDialog() {
		blocked = true;
	}

	public boolean getBlockPromptDialog() {
		return blocked;
	}
}
