package org.peltara.gui11;

import java.awt.AWTEventMulticaster;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A message in a dialog that is not modal, with a button for each name. Pressing button i closes
 * the dialog and sends its listeners an ActionEvent whose source is the dialog and whose id is i.
 * Closing the window sends nothing.
 */
public class DlgWindow extends Dialog {

    private static final long serialVersionUID = 1L;

    ActionListener listener;

    public DlgWindow(Frame owner, String title, String message, String[] buttonNames) {
        super(owner, title, false);
        // Without a horizontal scrollbar the text area wraps the message at word ends.
        TextArea text = new TextArea(message, 5, 40, TextArea.SCROLLBARS_NONE);
        text.setEditable(false);
        add("Center", text);
        Panel buttons = new Panel(new FlowLayout(FlowLayout.CENTER));
        for (int i = 0; i < buttonNames.length; i++) {
            final int id = i;
            Button b = new Button(buttonNames[i]);
            b.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dispose();
                    if (listener != null)
                        listener.actionPerformed(new ActionEvent(DlgWindow.this, id, buttonNames[id]));
                }
            });
            buttons.add(b);
        }
        add("South", buttons);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        pack();
        setLocationRelativeTo(owner);
    }

    public void addActionListener(ActionListener al) {
        listener = AWTEventMulticaster.add(listener, al);
    }
}
