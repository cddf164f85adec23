/*
 * Logger that keeps recent messages in memory and shows all of them, one per line, as the whole
 * text of a Swing text component. Warn, error and fatal always write. Info and debug write only
 * when their flags are on, and both start off. Calls with a throwable add two lines: the message
 * and the throwable's string form.
 */
package com.ixnolix.orquidea.gui.swing.logging;

import com.ixnolix.alheli.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.JTextComponent;

public final class JTextLogger implements Logger {

	private JTextComponent m_textComponent;
	/**
	 * Maximum number of lines kept. The default -1 means no limit, since the list size after an
	 * add is never 0.
	 */
	private int limite = -1;
	
	private List<String> m_mensajes = new ArrayList<>();

	private boolean m_debugEnabled = false;
	private boolean m_infoEnabled;

	public JTextLogger(final JTextComponent textComponent) {
		m_textComponent = textComponent;
	}

	private void msg(final String msg) {
		
		m_mensajes.add(msg);
		
		// Drops the oldest entry when an add goes one past the limit. With limite 3, the fourth
		// message makes the size 4, so the first message is removed.
		if (m_mensajes.size() == limite+1) {
			m_mensajes.remove(0);
		}

		final StringBuilder sb = new StringBuilder(m_mensajes.size() * 30);
		for (final String s : m_mensajes) {
			sb.append(s).append("\n");
		}
		
		// Calling run() rather than start() executes on the calling thread, so the component text
		// is replaced before msg returns.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Thread.yield();
				m_textComponent.setText(sb.toString());				
			}
		}).run();		

	}

	@Override
	public void info(final Object o) {
		if (m_infoEnabled) {
			msg(String.valueOf(o));
		}
	}

	@Override
	public void info(final Object o, final Throwable throwable) {
		if (m_infoEnabled) {
			msg(String.valueOf(o));
		}

		if (m_infoEnabled) {
			msg(String.valueOf(throwable));
		}
	}

	@Override
	public void debug(final Object o) {
		if (m_debugEnabled) {
			msg(String.valueOf(o));
		}
	}

	@Override
	public void debug(final Object o, final Throwable throwable) {
		if (m_debugEnabled) {
			msg(String.valueOf(o));
		}

		if (m_debugEnabled) {
			msg(String.valueOf(throwable));
		}
	}

	@Override
	public void warn(final Object o) {
		msg(String.valueOf(o));
	}

	@Override
	public void warn(final Object o, final Throwable throwable) {
		msg(String.valueOf(o));
		msg(String.valueOf(throwable));
	}

	@Override
	public void error(final Object o) {
		msg(String.valueOf(o));

	}

	@Override
	public void error(final Object o, final Throwable throwable) {
		msg(String.valueOf(o));
		msg(String.valueOf(throwable));

	}

	@Override
	public void fatal(final Object o) {
		msg(String.valueOf(o));
	}

	@Override
	public void fatal(final Object o, final Throwable throwable) {
		msg(String.valueOf(o));
		msg(String.valueOf(throwable));
	}

	public void setTextComponent(final JTextComponent textComponent) {
		m_textComponent = textComponent;
	}

	public void setLimite(final int limite) {
		this.limite = limite;
	}

	public int getLimite() {
		return limite;
	}
	
	public void setDebugEnabled(final boolean debugEnabled) {
		this.m_debugEnabled = debugEnabled;
	}

	public void setInfoEnabled(final boolean infoEnabled) {
		this.m_infoEnabled = infoEnabled;
	}

	public boolean isDebugEnabled() {
		return m_debugEnabled;
	}

	public boolean isInfoEnabled() {
		return m_infoEnabled;
	}
}
