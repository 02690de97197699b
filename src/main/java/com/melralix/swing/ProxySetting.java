package com.melralix.swing;

import com.melralix.server.util.EqualsBuilder;
import com.melralix.server.util.HashCodeBuilder;

public class ProxySetting
{
	public static final int PROTOCOL_FTP = 1;
	public static final int PROTOCOL_HTTP = 2;
	public static final int PROTOCOL_HTTPS = 4;
	public static final int PROTOCOL_SOCKS = 8;
	public static final int PROTOCOL_GOPHER = 16;
	public static final int PROTOCOL_ALL = 31;
	public ProxySetting() {
		this(PROTOCOL_ALL, "", 0);
	}

	public ProxySetting(int protocol, String server, int port) {

		super();
		this.m_Protocol = protocol;
		this.m_Server = server;
		this.m_Port = port;

	}

	public ProxySetting(ProxySetting proxySetting) {

		super();

		this.m_Protocol = proxySetting.m_Protocol;
		this.m_Server = proxySetting.m_Server;
		this.m_Port = proxySetting.m_Port;

	}

	public int getPort() {

		return this.m_Port;

	}

	public int getProtocol() {

		return this.m_Protocol;

	}

	public String getServer() {

		return this.m_Server;

	}

	public void setPort(int port) {

		this.m_Port = port;

	}

	public void setProtocol(int protocol) {

		this.m_Protocol = protocol;

	}

	public void setServer(String server) {

		this.m_Server = server;

	}

	public boolean equals(Object object) {

		if (object instanceof ProxySetting) {
			return equalsSetting((ProxySetting) object);
		} else {
			return false;
		}

	}

	private boolean equalsSetting(ProxySetting proxySetting) {

		EqualsBuilder equalsBuilder = new EqualsBuilder();

		return equalsBuilder.append(this.m_Protocol, proxySetting.m_Protocol).append(this.m_Server, proxySetting.m_Server).append(this.m_Port, proxySetting.m_Port).isEquals();

	}

	public int hashCode() {

		HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();

		hashCodeBuilder.append(this.m_Protocol).append(this.m_Server).append(this.m_Port);

		return hashCodeBuilder.toHashCode();

	}

	public String toString() {

		return decodeString("") + this.m_Server + "" + this.m_Port + decodeString("") + this.m_Protocol + "";

	}

	// XOR-decodes an obfuscated string literal
	private static String decodeString(String string) {
		char[] cArray = string.toCharArray();
		for (int i = 0, n = cArray.length; i < n; i++)
			cArray[i] ^= (i % 5 == 0) ? 10 : (i % 5 == 1) ? 45 : (i % 5 == 2) ? 111 : (i
					% 5 == 3) ? 20 : 125;
		return new String(cArray);
	}

	private int m_Protocol;

	private String m_Server;

	private int m_Port;
	public static boolean breakLoops;

}
