package ads.model;

import C0.a_2;

/**
 * Receives either a response to process or an error event.
 */
public interface AdResultHandler {
    Object process(Object response);

    void onEvent(a_2 error);
}
