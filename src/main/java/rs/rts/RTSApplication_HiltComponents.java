/*
 * Declares the Dagger component tree for the application: a singleton root, an activity-retained
 * subcomponent below it, and activity, fragment, view, view-with-fragment, view-model and service
 * subcomponents further down. Each small builder module registers one subcomponent and uses @Binds
 * to expose its Builder under the matching Hilt builder interface, so a parent can hand out a
 * child builder without naming the concrete type. Which component installs which builder module
 * fixes the nesting. SingletonC owns ActivityRetainedC and ServiceC, ActivityRetainedC owns
 * ActivityC and ViewModelC, ActivityC owns FragmentC and ViewC, and FragmentC owns
 * ViewWithFragmentC. The injector and entry-point interfaces each component implements decide
 * which activities, fragments and framework hooks it can serve.
 */
package rs.rts;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import rs.rts.di.AppModule;
import rs.rts.presentation.ui.CommentsActivity_GeneratedInjector;
import rs.rts.presentation.ui.MainActivity_GeneratedInjector;
import rs.rts.presentation.ui.NewCommentActivity_GeneratedInjector;
import rs.rts.presentation.ui.ProgramSchemeActivity_GeneratedInjector;
import rs.rts.presentation.ui.RadioSchemeActivity_GeneratedInjector;
import rs.rts.presentation.ui.SearchActivity_GeneratedInjector;
import rs.rts.presentation.ui.SeparateInnerActivity_GeneratedInjector;
import rs.rts.presentation.ui.SettingsActivity_GeneratedInjector;
import rs.rts.presentation.ui.StoryActivity_GeneratedInjector;
import rs.rts.presentation.ui.SubsectionActivity_GeneratedInjector;
import rs.rts.presentation.ui.fragments.CommentsFragment_GeneratedInjector;
import rs.rts.presentation.ui.fragments.HomeFragment_GeneratedInjector;
import rs.rts.presentation.ui.fragments.InnerHomeFragment_GeneratedInjector;
import rs.rts.presentation.ui.fragments.NewCommentFragment_GeneratedInjector;
import rs.rts.presentation.ui.fragments.ProgramSchemeFragment_GeneratedInjector;
import rs.rts.presentation.ui.fragments.RadioSchemeFragment_GeneratedInjector;
import rs.rts.presentation.ui.fragments.SearchFragment_GeneratedInjector;
import rs.rts.presentation.ui.fragments.SectionFragment_GeneratedInjector;
import rs.rts.presentation.ui.fragments.SeparateInnerFragment_GeneratedInjector;
import rs.rts.presentation.ui.fragments.SettingsFragment_GeneratedInjector;
import rs.rts.presentation.ui.fragments.StoryFragment_GeneratedInjector;
import rs.rts.presentation.ui.fragments.SubsectionFragment_GeneratedInjector;

public final class RTSApplication_HiltComponents {
  /**
   * Private constructor because the class only groups nested types and is never instantiated.
   */
  private RTSApplication_HiltComponents() {
  }

  /**
   * Listing ActivityRetainedC as a subcomponent here is what makes its Builder injectable in
   * whichever component installs this module, which is SingletonC.
   */
  @dagger.Module(
      subcomponents = RTSApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        RTSApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = RTSApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Installed by ActivityRetainedC, so each activity component is built as a child of the
     * retained component and can use its bindings.
     */
    @Binds
    ActivityComponentBuilder bind(
        RTSApplication_HiltComponents.ActivityC.Builder builder);
  }

  @dagger.Module(
      subcomponents = RTSApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Installed by ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
     * its child. View-model bindings can therefore use retained and singleton bindings but not
     * activity-scoped ones.
     */
    @Binds
    ViewModelComponentBuilder bind(
        RTSApplication_HiltComponents.ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = RTSApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Installed in SingletonC, so service components hang directly off the application root with
     * no activity in between.
     */
    @Binds
    ServiceComponentBuilder bind(
        RTSApplication_HiltComponents.ServiceC.Builder builder);
  }

  @dagger.Module(
      subcomponents = RTSApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Installed in ActivityC, so each fragment component is a child of its host activity's
     * component and can inject activity-scoped objects.
     */
    @Binds
    FragmentComponentBuilder bind(
        RTSApplication_HiltComponents.FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = RTSApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Installed in ActivityC, so a plain ViewC sees activity bindings but nothing fragment-scoped.
     */
    @Binds
    ViewComponentBuilder bind(
        RTSApplication_HiltComponents.ViewC.Builder builder);
  }

  @dagger.Module(
      subcomponents = RTSApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Installed in FragmentC, so ViewWithFragmentC sits under a fragment and can use
     * fragment-scoped bindings.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        RTSApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * The lifecycle module and the retained-lifecycle entry point expose a lifecycle object for this
   * scope. ActivityComponentBuilderEntryPoint lets ActivityComponentManager obtain a builder for
   * ActivityC from this component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    // Builder adds nothing to the Hilt interface; ActivityRetainedCBuilderModule's binding is what
    // lets the parent supply it, and the other Builders follow the same pattern.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Only activities whose _GeneratedInjector interface is listed get an inject method here, so a
   * new injected activity must appear in this list. DefaultViewModelFactories.ActivityEntryPoint
   * supplies the activity's default ViewModel factory.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent, GeneratedComponent,
      CommentsActivity_GeneratedInjector,
      MainActivity_GeneratedInjector, NewCommentActivity_GeneratedInjector,
      ProgramSchemeActivity_GeneratedInjector, RadioSchemeActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector, SeparateInnerActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector, StoryActivity_GeneratedInjector,
      SubsectionActivity_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Same rule for fragments: each listed _GeneratedInjector adds an inject method.
   * FragmentEntryPoint supplies fragment ViewModel factories, and the ViewWithFragment entry point
   * lets views inside a fragment reach a ViewWithFragmentC builder.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, GeneratedComponent,
      CommentsFragment_GeneratedInjector, HomeFragment_GeneratedInjector, InnerHomeFragment_GeneratedInjector, NewCommentFragment_GeneratedInjector, ProgramSchemeFragment_GeneratedInjector, RadioSchemeFragment_GeneratedInjector, SearchFragment_GeneratedInjector, SectionFragment_GeneratedInjector, SeparateInnerFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, StoryFragment_GeneratedInjector, SubsectionFragment_GeneratedInjector,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * No modules and no injectors, so ViewC offers only the bindings inherited from ActivityC and
   * its ancestors.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * HiltViewModelFactory reaches view-model bindings through this component via the ViewModel
   * module and ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules = HiltWrapper_HiltViewModelFactory_ViewModelModule.class
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * No modules and no service injectors are listed, so ServiceC supplies only what it inherits
   * from SingletonC.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements RTSApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent, GeneratedComponent {
  }
}
