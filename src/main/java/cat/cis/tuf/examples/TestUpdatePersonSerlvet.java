/*
 * Round-trip test of persisting a CWSPerson. It loads TUFTestUser, changes the e-mail, saves,
 * waits and reloads into a fresh object. It then writes true or false for whether the new address
 * was stored. Finally it writes a fixed test address back and waits again.
 */
package cat.cis.tuf.examples;

import cat.cis.tuf.common.directory.CWSPerson;
import cat.cis.tuf.common.persistence.PersistenceException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TestUpdatePersonSerlvet extends HttpServlet {

	protected void doGet(HttpServletRequest req, HttpServletResponse res)
			throws ServletException, IOException {

		String s = null;
		CWSPerson p = null;

		try {

			p = new CWSPerson();
			p.setLogonId("TUFTestUser");
			p.load();
			
			s = p.getEmailId();
			String newEmail = "bogusemail@mail.example";
			p.setEmailId(newEmail);
			
			p.save();
			
			synchronized (this) {
				// wait needs this object's monitor, hence the synchronized block; it pauses up to
				// 3000 ms unless notified.
				this.wait(3000);
			}
			
			// A fresh object, so the e-mail checked is read back by load rather than kept in
			// memory.
			p = new CWSPerson();
			p.setLogonId("TUFTestUser");
			p.load();
			
			res.getWriter().println(p.getEmailId().equals(newEmail));
			
		} catch (Throwable t) {
			t.printStackTrace(res.getWriter());
		} finally {
			// The restore runs only if the first load produced a non-null e-mail.
			if (s != null && p != null) {
				p.setEmailId("TestUser_TUF@mail.example");
				try {
					p.save();
				} catch (PersistenceException e) {
					e.printStackTrace(res.getWriter());
				}
				
				synchronized (this) {
					try {
						this.wait(3000);
					} catch (InterruptedException e) {
						e.printStackTrace(res.getWriter());
					}
				}
			}
		}
	}
}
