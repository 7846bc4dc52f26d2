/*
 * Exposes the server choice as an RxJava Subject, which callers can both observe and push values
 * to.
 */
package app.guide;

import io.reactivex.subjects.Subject;

public interface ServerProvider {

    Subject getServer();
}
