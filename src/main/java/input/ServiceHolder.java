package input;

public final class ServiceHolder {

    public static final ServiceHolder instance = new ServiceHolder();
    /**
     * Created once, when ServiceHolder's single instance is built during class initialisation.
     */
    public final InputService service = ServiceFactory.create();
}
