package one.block.voiceandroid.di

import com.almefen.ui.self_governance.reporting.ReportContentViewModel
import one.block.voice_domain.entities.EntityType
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin factory for ReportContentViewModel; callers must pass the author, the entity id and the
 * EntityType in exactly this order, since parameters are read by position.
 */
internal object ReportContentViewModelDefinition : Function2<Scope, DefinitionParameters, ReportContentViewModel> {
  override fun invoke(_this: Scope, it: DefinitionParameters): ReportContentViewModel =
      ReportContentViewModel(
          author = it.elementAt<String>(0, String::class),
          entityId = it.elementAt<String>(1, String::class),
          entityType = it.elementAt<EntityType>(2, EntityType::class)
      )
}
