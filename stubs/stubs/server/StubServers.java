package stubs.server;

import java.nio.file.Path;

/**
 * Starts the stand-ins for the app's two HTTP servers on 127.0.0.1: DalreNexApiStub (the DalreNex
 * API, pref {@code dalrenex.server}) and NaipsGatewayStub (the NAIPS gateway, pref
 * {@code naips.server}), and prints the base URL to store under each pref.
 * <p>
 * Arguments: {@code [apiPort [naipsPort [service:user:password ...]]]}; a port of 0 (the default)
 * takes any free one, and each service:user:password is one more NAIPS, IFIS or PreFlight account
 * beside data/naips/accounts.txt. The data folder is stubs/data, or the system property stubs.data.
 */
public final class StubServers {

    private StubServers() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Path data = StubServer.defaultData();
        DalreNexApiStub api = new DalreNexApiStub(data);
        NaipsGatewayStub naips = new NaipsGatewayStub(data);
        for (int i = 2; i < args.length; i++) {
            String[] account = args[i].split(":", 3);
            if (account.length == 3) {
                naips.addAccount(account[0], account[1], account[2]);
            }
        }
        String apiUrl = api.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        String naipsUrl = naips.start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            api.stop();
            naips.stop();
        }));
        System.out.println("data " + data);
        System.out.println("dalrenex.server=" + apiUrl);
        System.out.println("naips.server=" + naipsUrl);
        Thread.currentThread().join();
    }
}
