package jalderel.render;

/**
 * What a main-queue scheduler holds as its sampler; callers only use it as a type.
 */
public interface TaskSampler {
}
