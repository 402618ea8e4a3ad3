package mivo.tv.util.api.subscribenotif;

/**
 * A subscription as the older screens build it from the stored subscription list; the same record
 * as MivoSubscription.
 */
public class MIvoSubscribe extends MivoSubscription {
}
