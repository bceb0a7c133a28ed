package input;

public final class ServiceHolder {

    public static final ServiceHolder instance = new ServiceHolder();
    public static final ServiceHolder INSTANCE = instance;
    /**
     * Created once, when ServiceHolder's single instance is built during class initialisation.
     */
    public final InputService service = ServiceFactory.create();
    /** The game keys the text entry acts on. */
    public final Keys keys = service.keys;
}
