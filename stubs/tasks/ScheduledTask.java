// Stands in for the BidMachine SDK's scheduled task (renamed package).
package tasks;

public interface ScheduledTask extends Runnable {
}
