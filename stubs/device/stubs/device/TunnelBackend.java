// Stand-in for the device's VPN tunnel (WireGuard's GoBackend, which needs its native library and the
// system's VPN service): it keeps each tunnel's state and brings a tunnel up only with a configuration
// that has an interface address and at least one peer; it moves no packets. Built into the app from
// stubs/device (see README.md).
package stubs.device;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.backend.Statistics;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Config;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TunnelBackend implements Backend {
    private final Map<String, Tunnel.State> states = new ConcurrentHashMap<>();

    @Override
    public Set<String> getRunningTunnelNames() {
        return states.entrySet().stream().filter(e -> e.getValue() == Tunnel.State.UP).map(Map.Entry::getKey)
                .collect(java.util.stream.Collectors.toSet());
    }

    @Override
    public Tunnel.State getState(Tunnel tunnel) {
        return states.getOrDefault(tunnel.getName(), Tunnel.State.DOWN);
    }

    @Override
    public Statistics getStatistics(Tunnel tunnel) throws Exception {
        throw new Exception("O túnel de teste não tem estatísticas");
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public boolean isAlwaysOn() {
        return false;
    }

    @Override
    public boolean isLockdownEnabled() {
        return false;
    }

    @Override
    public Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) {
        Tunnel.State target = state == Tunnel.State.TOGGLE
                ? (getState(tunnel) == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP) : state;
        if (target == Tunnel.State.UP
                && (config == null || config.getPeers().isEmpty() || config.getInterface().getAddresses().isEmpty())) {
            throw new IllegalArgumentException("Configuração VPN incompleta");
        }
        states.put(tunnel.getName(), target);
        tunnel.onStateChange(target);
        return target;
    }
}
