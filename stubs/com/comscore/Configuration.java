// Stand-in for comScore's Configuration: the publisher clients added to the analytics.
package com.comscore;

import java.util.ArrayList;
import java.util.List;

public final class Configuration {

    private final List<PublisherConfiguration> mClients = new ArrayList<>();

    Configuration() {
    }

    public void addClient(PublisherConfiguration client) {
        mClients.add(client);
    }
}
