// Stand-in for kotlinx.coroutines' Flow, under its obfuscated name: a collects the flow into a collector.
package K;

public interface f_2 {
    Object a(Object collector, He.d_2 continuation);
}
